/*
 * Wraps a java.io.File for a file listing without persisting it. Each getter reads the file system
 * when called, so size, time and the directory flag show the file's current state. The optional
 * rootPath shortens the path shown to the user.
 */
package com.ralralia.system.domain;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件浏览中的一个文件或目录（不持久化）
 */
public class BussinessFile {

	private File file;
	private String rootPath;

	public BussinessFile(File file) {
		this.file = file;
	}

	/**
	 * @param rootPath 文件存放的根目录
	 */
	public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}

	/**
	 * @return 文件的绝对路径
	 */
	public String getFilePathName() {
		return file.getAbsolutePath();
	}

	/**
	 * @return 相对于根目录的路径
	 */
	public String getFilePath() {
		String path = getFilePathName();
		// Plain prefix test: root /data and file /data/a/b.txt give /a/b.txt, keeping the
		// separator unless the root ends with one; with no root, or a file outside it, the full
		// path is returned.
		if (rootPath != null && path.startsWith(rootPath))
			return path.substring(rootPath.length());
		return path;
	}

	public String getFileName() {
		return file.getName();
	}

	public long getFileSize() {
		return file.length();
	}

	/**
	 * @return 最后修改时间，格式yyyy-MM-dd HH:mm
	 */
	public String getLastModified() {
		// A new formatter per call; the time is the file's modification stamp in the default time
		// zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(file.lastModified()));
	}

	public boolean isDirectory() {
		return file.isDirectory();
	}
}
