package com.ralralia.core.util;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

public class FileUploadOperatorTest {
	@Test
	public void writeReadAndRemoveNonAsciiTextUnderRootPath() throws Exception {
		FileUploadOperator op = new FileUploadOperator();
		String name = "upload-" + KeyGenerator.getNextID() + ".txt";
		String text = "上传的文件：中文内容会跨过每十个字节的分块 ok";
		op.writeFile(new StringBuffer(text), name);
		File f = new File(ApplicationPath.getRootPath(), name);
		try {
			assertTrue(f.exists());
			assertEquals(text, op.readFileStr(name));
		} finally {
			op.removeFile(name);
		}
		assertFalse(f.exists());
	}
}
