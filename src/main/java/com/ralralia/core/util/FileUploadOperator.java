/*
 * Reads, writes and deletes text files relative to a base folder taken once from
 * ApplicationPath.getRootPath() and cached in a static field with a separator appended. Names
 * given to readFile, writeFile and removeFile are joined to that base, while writeFileLinux uses
 * its path as given. Text goes through UTF-8 readers and writers, except in writeFileLinux, which
 * encodes with the platform default. The private name helpers build timestamp-and-counter names
 * from a counter shared by all instances.
 */
package com.ralralia.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.util.LinkedList;

public class FileUploadOperator {
	/**
	 * Incremented for every generated name, so names made in the same millisecond still differ:
	 * "<millis>_4" is followed by "<millis>_5".
	 */
	private static int code = 0;

	private static String basedPath;

	public static String getBasedPath(){
		if(basedPath != null){
			return basedPath;
		}
		basedPath = ApplicationPath.getRootPath()+File.separator;
		return basedPath;
	}

	private String getFileName() {
		String name = System.currentTimeMillis() + "";
		name = name + "_" + (code);
		code++;
		return name;
	}

	private String getUniqueFileName() {
		String name = getBasedPath() + this.getFileName() + ".java";
		
		File file = new File(name);
		// Names are regenerated until none exists under the base folder; the check does not create
		// the file.
		while (file.exists()) {
			name = getBasedPath() + this.getFileName() + ".java";
			file = new File(name);
		}
		return name;
	}

	public StringBuffer readFile(String fileName) throws Exception {
		Reader os = new InputStreamReader(new FileInputStream(new File(getBasedPath() + fileName)), "UTF-8");
		char[] b = new char[10];
		int len = 0;
		int totalLength = 0;
		LinkedList list = new LinkedList();
		// Chunks are pushed on the front and later taken from the back, which restores file order:
		// chunks "ab", "cd" become [cd, ab], and removeLast yields "ab" then "cd". totalLength
		// presizes the result buffer.
		while ((len = os.read(b)) > 0) {
			totalLength += len;
			String temp = new String(b, 0, len);		
			list.addFirst(temp);			
		}
		os.close();
		StringBuffer sb = new StringBuffer(totalLength);
		int size = list.size();		
		for (int i = 0; i < size; i++) {
			String temp = (String) list.removeLast();
			sb.append(temp);
		}
		return sb;
	}

	public String readFileStr(String fileName) throws Exception {
		return readFile(fileName).toString();
	}

	public void removeFile(String fileName) throws Exception {
		File file = new File(getBasedPath() + fileName);
		// The result of delete is ignored, so a missing file raises no error.
		file.delete();
	}

	public void writeFile(StringBuffer content, String fileName)
			throws Exception {
		// 基础路径由 writeFile(String, String) 统一添加
		writeFile(content.toString(), fileName);
	}

	public void writeFile(String content, String fileName) throws Exception {
		// Creates or overwrites the file; its folder must already exist.
		OutputStreamWriter os = new OutputStreamWriter(
				new FileOutputStream(new File(getBasedPath() + fileName)),"UTF-8"
				);
		os.write(content);
		os.flush();
		os.close();
	}

	public void writeFileLinux(String content, String fileName) throws Exception {
		OutputStream os = new FileOutputStream(new File(fileName));
		os.write(content.getBytes());
		os.close();
	}
}
