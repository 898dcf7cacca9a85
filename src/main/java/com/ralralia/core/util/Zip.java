/*
 * Writes single files and whole directory trees into one zip archive using Ant's zip streams. Each
 * public method creates any missing parent directories for the archive, opens a single output
 * stream and hands every input to the private recursive method. That method writes a directory as
 * an entry ending in '/' and recurses into its children, or copies a file's bytes under its entry
 * name. The stream is closed in a finally block even if an input fails.
 */
package com.ralralia.core.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;

/**
 * Class <strong>Zip</strong> 提供压缩文件辅助功能。
 */

public class Zip {

	private Zip() {
	}

	/**
	 * Size in bytes of the buffer used to copy each file.
	 */
	private static final int BUFFER = 2048;

	/**
	 * 压缩文件或者改目录
	 * 
	 * @param inputFileName
	 *            输入一个文件夹
	 * @param zipFileName
	 *            输出一个压缩文件夹
	 */
	public static void zip(String zipFileName, String inputFileName)
			throws Exception {
		File zipFile = new File(zipFileName);
		
		if (!zipFile.exists()) {
			zipFile.getAbsoluteFile().getParentFile().mkdirs();
			zipFile.createNewFile(); 
		}
		
		File inputFile = new File(inputFileName);
		
		if(!inputFile.exists())
			throw new FileNotFoundException("File("+inputFileName+")couldn't be found");
		
		ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
				new FileOutputStream(zipFile))); 
		
		try {
			zip(out, inputFile, "");
		} finally {
			out.close();
		}
	}

	/**
	 * 压缩多个文件或者多个目录
	 * 
	 * @param inputFileName
	 * 			一个List容器，保存文件路径，绝对路径，一个元素必须是String类型
	 * @param zipFileName
	 * 			输出一个压缩文件夹
	 */
	public static void zip(String zipFileName, List inputFileName)
			throws Exception {
		
		File zipFile = new File(zipFileName);
		
		if (!zipFile.exists()) {
			zipFile.getAbsoluteFile().getParentFile().mkdirs();
			zipFile.createNewFile(); 
		}
		
		ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
				new FileOutputStream(zipFile))); 
		
		try {
			// All inputs share one stream, so each top-level entry takes the name of its own file
			// or directory; a missing path stops the loop after the earlier inputs have been
			// written.
			for(int i = 0; i < inputFileName.size();i++){
				File inputFile = new File((String)inputFileName.get(i));
				
				if(!inputFile.exists())
					throw new FileNotFoundException("File("+inputFileName.get(i)+")couldn't be found");
						
				zip(out, inputFile, "");
			}
		} finally {
			out.close();
		}
		
	}

	private static void zip(ZipOutputStream out, File f, String base) throws Exception { // 方法重载			
		byte data[] = new byte[BUFFER];
		if (f.isDirectory()) {
			File[] fl = f.listFiles();
			// An empty base marks a top-level input, whose own name becomes the entry prefix; for
			// example, a directory docs that holds a.txt gives the entries docs/ and docs/a.txt.
			if (base.length() == 0)
				base = f.getName();
			out.putNextEntry(new ZipEntry(base + "/")); // 压缩包内的路径分隔符总是 /
			for (int i = 0; i < fl.length; i++)
				zip(out, fl[i], base + "/" + fl[i].getName());
		} 
		else {		
			if (base.equals("")) 
				base = f.getName();
			out.putNextEntry(new ZipEntry(base));
			BufferedInputStream in = new BufferedInputStream(
					new FileInputStream(f));
			try {
				int count;
				while ((count = in.read(data, 0, BUFFER)) != -1)
					out.write(data, 0, count); 
			} finally {
				in.close();
			}
		}
	}
	

}
