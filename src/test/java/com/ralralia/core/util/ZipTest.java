/*
 * Exercises Zip.zip with a single file, a folder and a list of paths, then reads each archive back
 * into sorted "name=content" strings to compare layout and UTF-8 content. It also checks that a
 * missing source throws FileNotFoundException and that a target with no parent folder is written
 * in the working folder.
 */
package com.ralralia.core.util;

import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** entry names in order, each followed by "=content" for files */
	private static List entries(File f) throws Exception {
		List result = new ArrayList();
		ZipFile zip = new ZipFile(f);
		for (Enumeration e = zip.entries(); e.hasMoreElements();) {
			ZipEntry entry = (ZipEntry) e.nextElement();
			String s = entry.getName();
			if (!entry.isDirectory()) {
				InputStream in = zip.getInputStream(entry);
				// The entry size sizes the buffer, and the loop keeps reading because read may
				// return fewer bytes than asked.
				byte[] b = new byte[(int) entry.getSize()];
				for (int n = 0; n < b.length;)
					n += in.read(b, n, b.length - n);
				s += "=" + new String(b, "UTF-8");
			}
			result.add(s);
		}
		zip.close();
		// Sorting makes the comparison independent of the order in which Zip writes entries.
		Collections.sort(result);
		return result;
	}

	@Test
	public void zipFileFolderAndList() throws Exception {
		File a = FileOperatorTest.write(new File(tmp.getRoot(), "in/a.txt"), "甲 a");
		FileOperatorTest.write(new File(tmp.getRoot(), "in/dir/b.txt"), "b");
		File dir = new File(tmp.getRoot(), "in/dir");

		// The out/new folders don't exist yet, so the call must create missing parent folders for
		// the target.
		File one = new File(tmp.getRoot(), "out/new/one.zip");
		Zip.zip(one.getPath(), a.getPath());
		assertEquals(Arrays.asList("a.txt=甲 a"), entries(one));

		File folder = new File(tmp.getRoot(), "out/folder.zip");
		Zip.zip(folder.getPath(), dir.getPath());
		// A folder is stored under its own name with a trailing-slash directory entry, not
		// flattened into its files.
		assertEquals(Arrays.asList("dir/", "dir/b.txt=b"), entries(folder));

		File list = new File(tmp.getRoot(), "out/list.zip");
		Zip.zip(list.getPath(), Arrays.asList(new String[] { a.getPath(), dir.getPath() }));
		assertEquals(Arrays.asList("a.txt=甲 a", "dir/", "dir/b.txt=b"), entries(list));

		try {
			Zip.zip(list.getPath(), new File(tmp.getRoot(), "missing").getPath());
			fail();
		} catch (java.io.FileNotFoundException expected) {
		}
	}

	@Test
	public void zipToABareFileNameInTheWorkingFolder() throws Exception {
		File a = FileOperatorTest.write(new File(tmp.getRoot(), "in/a.txt"), "a");
		// A bare relative name lands in the working folder; the nanoTime suffix keeps it unique
		// and finally removes it.
		File bare = new File("zip-test-" + System.nanoTime() + ".zip");
		try {
			Zip.zip(bare.getName(), a.getPath());
			assertEquals(Arrays.asList("a.txt=a"), entries(bare));
		} finally {
			bare.delete();
		}
	}
}
