/*
 * Creates a PowerPoint file with PPTOperator in a temporary folder and reopens it with POI's HSLF
 * SlideShow, expecting exactly two slides.
 */
package com.ralralia.core.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;

import org.apache.poi.hslf.usermodel.SlideShow;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PPTOperatorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void createNewPPTWritesTwoSlides() throws Exception {
		File f = new File(tmp.getRoot(), "new.ppt");
		// createNewPPT takes a path string and writes the file itself; the test only reads it
		// back.
		new PPTOperator().createNewPPT(f.getPath());
		FileInputStream in = new FileInputStream(f);
		assertEquals(2, new SlideShow(in).getSlides().length);
		in.close();
	}
}
