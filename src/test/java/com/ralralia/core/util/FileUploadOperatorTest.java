/*
 * Round-trips a non-ASCII text through FileUploadOperator under a root folder taken from the
 * ralralia.root system property: it writes the file, reads it back, then removes it. The
 * property's earlier value is restored afterwards so later tests see it unchanged.
 */
package com.ralralia.core.util;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUploadOperatorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writeReadAndRemoveNonAsciiTextUnderRootPath() throws Exception {
		// 根目录指向临时目录（FileUploadOperator在第一次调用时记下它）
		String old = System.setProperty("ralralia.root", tmp.getRoot().getPath());
		try {
			FileUploadOperator op = new FileUploadOperator();
			// Multi-byte characters mixed with ASCII make the equality check on read fail if a
			// character were split while reading.
			String text = "上传的文件：中文内容会跨过每十个字节的分块 ok";
			op.writeFile(new StringBuffer(text), "up.txt");
			File f = new File(tmp.getRoot(), "up.txt");
			assertTrue(f.exists());
			assertEquals(text, op.readFileStr("up.txt"));
			op.removeFile("up.txt");
			assertFalse(f.exists());
		} finally {
			if (old == null)
				System.clearProperty("ralralia.root");
			else
				System.setProperty("ralralia.root", old);
		}
	}
}
