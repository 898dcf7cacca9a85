/*
 * Copies, moves, deletes, renames and rewrites files and folder trees on the local file system,
 * and lists files under a folder by extension, name keyword or suffix. The folder copies read
 * entries with File.list, join each child path with File.separator and recurse into subfolders,
 * handing single files to copyFile, so every copy here goes through its byte loop. moveFile and
 * moveFolder copy first and delete the source only when the copy reports success. Searches return
 * lists of path or name strings, each folder's matches before those of its subfolders; the keyword
 * searches are instance methods because their filters are inner classes. I/O errors in copyFile
 * and replaceFileContent are printed rather than thrown, so callers see failure only through the
 * boolean results.
 */
package com.ralralia.core.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 文件操作类，包括复制、删除、移动、替换、遍历目录下的文件和子目录(含子目录的子目录)
 */
public class FileOperator {
	private static final Log log = LogFactory.getLog(FileOperator.class);
	
	/**
	 * 复制单个文件
	 * @param oldPathName 准备复制的文件源，绝对路径
	 * @param newPathName 拷贝到新绝对路径带文件名
	 * @return 复制成功返回true
	 */
	public static boolean copyFile(String oldPathName, String newPathName) {
		// Copies only when the source exists and is a regular file; otherwise it returns false.
		// The target file is created or overwritten, and its parent folder must already
		// exist.
		File fOldPathName = new File(oldPathName);
		if (fOldPathName.exists() && fOldPathName.isFile()) { // 遍历是否存在源文件，不存在则不进入
			BufferedInputStream inBuff = null;
			BufferedOutputStream outBuff = null;
			try {
				inBuff = new BufferedInputStream(
						new FileInputStream(fOldPathName));
				outBuff = new BufferedOutputStream(
						new FileOutputStream(newPathName));
				// Bytes move in 2000-byte chunks; read returns -1 only at end of stream, and the
				// last chunk may be shorter than the buffer, which is why write is limited to
				// 0..len.
				byte[] b = new byte[2000];
				int len;
				while ((len = inBuff.read(b)) != -1) {
					outBuff.write(b, 0, len);
				}
				// Closing inside the try flushes the output buffer, so a failure while flushing is
				// caught and the method returns false instead of true; the quiet closes in finally
				// cover the paths that threw before this point.
				inBuff.close();
				outBuff.close();
				return true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();

			} catch (IOException e) {
				e.printStackTrace();

			} finally {
				IOUtils.closeQuietly(inBuff);
				IOUtils.closeQuietly(outBuff);
			}
		}
		return false;
	}
	
	/**
	 * 删除文件或目录
	 * @param fileName
	 */
	public static void del(String fileName){
		// Any path that is not an existing folder goes to delFile, which deletes nothing and
		// returns false when no file is there; that result is dropped here.
		File file=new File(fileName);
		if(file.isDirectory()){
			delFolder(fileName);
		}else{
			delFile(fileName);
		}
	}
	
	/**
	 * 递归删除文件夹
	 * @param folder 绝对路径名
	 */
	public static void delFolder(String folder){
		File fOldPathName = new File(folder);
		// Contents are removed first because File.delete fails on a folder that still has entries;
		// a missing path or a plain file is left alone.
		if (fOldPathName.exists() && fOldPathName.isDirectory()) { 
		   delAllFile(fOldPathName);
           fOldPathName.delete();		
		}
	}
	
	/**
	 * 递归删除目录下面的所有文件和文件夹
	 * @param file
	 */
	public static void delAllFile(File file){
		// Files are deleted directly and subfolders through delFolder, so the two methods recurse
		// into each other until a folder is empty. Delete results are ignored, so an entry that
		// cannot be removed stays and the enclosing folder's delete then fails too.
		File[] listFile=file.listFiles();
		for(int i=0;i<listFile.length;i++){
			File subFile=listFile[i];
			if(subFile.isFile()){
				subFile.delete();
			}
			if(subFile.isDirectory()){
				delFolder(subFile.getAbsolutePath());
			}
		}
	}
	
	/**
	 * 删除文件
	 * @param fileName 绝对路径名
	 * @return boolean
	 */
	public static boolean delFile(String fileName) {
		File fOldPathName = new File(fileName);
		if (fOldPathName.exists()&& fOldPathName.isFile()) { 
			
			return fOldPathName.delete();
		}
		return false;
	}
	
	/**
	 * 删除多个文件
	 * @param fileList
	 */
	public static void delAllFile(List fileList) {
		// Each element must be a String path; entries that are missing or are folders are skipped
		// by delFile.
		for (int i=0;i<fileList.size();i++) { 
		   delFile((String)fileList.get(i));
		}
	}
	
	/**
	 * 复制整个文件夹内容
	 * @param oldPathName 准备拷贝的目录
	 * @param newPathName 指定绝对路径的新目录
	 * @return 全部文件复制成功返回true
	 */
	public static boolean copyFolder(String oldPathName, String newPathName) {
		File fOldPathName = new File(oldPathName);
		if (!fOldPathName.exists()) { 
			return false;
		}else if (!fOldPathName.isDirectory()) { 
			return false;
		}
		// mkdirs creates the whole target chain and just returns false when it already exists; an
		// existing target is merged into, with same-named files overwritten.
		new File(newPathName).mkdirs(); // 初始化目录
		String fileList[] = fOldPathName.list();
		File tempFileName = null;
		boolean result = true;
		// Results are ANDed instead of returning early, so every entry is still tried after a
		// failure and true means every nested copy succeeded; an empty source folder gives true.
		for (int i = 0; i < fileList.length; i++) {
			String filePathName;
			// Joining avoids a doubled separator: with oldPathName "/data/in/" or "/data/in" and
			// entry "a.txt", both give "/data/in/a.txt".
			if (oldPathName.endsWith(File.separator)) { 
				filePathName = oldPathName + fileList[i];
			} else {
				filePathName = oldPathName + File.separator + fileList[i];
			}
			tempFileName = new File(filePathName); // 构造目录绝对路径
			if (tempFileName.isFile()) { // 遍历目录是否为文件		
				result &= copyFile(filePathName, newPathName + File.separator
								+ fileList[i]);
				
			}
			if (tempFileName.isDirectory()) { // 如果是子文件夹		
				result &= copyFolder(filePathName, newPathName + File.separator
						+ fileList[i]);
			}
		}
		return result;
	}
	
	/**
	 * 文件或目录复制到目标目录
	 * @param sourcePath 原文件或目录
	 * @param destPath 复制到的目录，必须带路径分隔符
	 */
	public static void copyToDir(String sourcePath,String destPath){
		File file=new File(sourcePath);
		// A folder is copied as its contents straight into destPath, not as a subfolder named
		// after it. A file keeps its name, appended directly to destPath, so "/tmp/x" plus "a.txt"
		// gives "/tmp/xa.txt"; with no separator in sourcePath, lastIndexOf gives -1 and the whole
		// path is used as the name.
		if(file.isDirectory()){
			copyFolder(sourcePath,destPath);
		}else{
			int index=sourcePath.lastIndexOf(File.separator);
			String filename=sourcePath.substring(index+1);
			copyFile(sourcePath,destPath+filename);
		}
	}
	
	/**
	 * 移动文件，复制失败时保留源文件
	 * @param sourcePathFileName
	 * @param destPathFileName
	 */
	public static void moveFile(String sourcePathFileName,
			String destPathFileName) {
		// The source is deleted only when copyFile returns true.
		if (copyFile(sourcePathFileName, destPathFileName))
			delFile(sourcePathFileName);
	}
	
	/**
	 * 移动文件夹，有文件复制失败时保留源文件夹
	 * @param sourcePath
	 * @param destPath
	 */
	public static void moveFolder(String sourcePath, String destPath) {
	
		// The source tree is deleted only when every file under it was copied.
		if (copyFolder(sourcePath, destPath))
			delFolder(sourcePath);
		
	}
	
	/**
	 * 替换文件中的内容,适合小文件操作
	 * @param file
	 * @param oldString
	 * @param newString
	 */
	public static void replaceFileContent(File file, String oldString,
			String newString) {
		BufferedReader in = null;
		BufferedWriter out = null;
		try {
			// Lines are rejoined with "\n", so "\r\n" endings become "\n" and a final newline is
			// added even if the file lacked one; FileReader and FileWriter use the platform
			// default charset.
			StringBuffer inputBuffer = new StringBuffer();
			in = new BufferedReader(new FileReader(file));
			String line = "";
			while ((line = in.readLine()) != null) {
				inputBuffer.append(line);
				inputBuffer.append("\n");
			}
			in.close();
			String inputString = inputBuffer.toString();
			// replaceAll treats oldString as a regular expression and newString as a replacement
			// pattern, so characters such as ".", "$" and "\" are special: "a.c" also matches
			// "abc".
			inputString = inputString.replaceAll(oldString, newString);
			StringBuffer outputBuffer = new StringBuffer();
			outputBuffer.append(inputString);
			// The writer is opened only after reading is complete and the reader closed, because
			// opening a FileWriter truncates the same file.
			out = new BufferedWriter(new FileWriter(file));
			out.write(outputBuffer.toString());
			out.close();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();

		} catch (IOException e2) {
			e2.printStackTrace();
		} finally {
			IOUtils.closeQuietly(in);
			IOUtils.closeQuietly(out);
		}
	}
	
	/**
	 * 更改文件名
	 * @param file 文件
	 * @param newName 新名字
	 */
	public static void rename(File file,String newName){
		// newName is taken as a full path, not a name inside the file's folder, so a bare name
		// resolves against the working directory; the boolean from renameTo is dropped, so a
		// failed rename is silent.
		File newFile=new File(newName);
		file.renameTo(newFile);	
	}

	/**
	 * 将一个目录下面的指定扩展名的文件拷贝到指定目录
	 * @param oldPathName 原目录绝对路径
	 * @param newPathName 目标目录绝对路径
	 * @param ext 需要拷贝到文件扩展名
	 */
	public static void copyFolder(String oldPathName, String newPathName,
			String ext) {
		File fOldPathName = new File(oldPathName);
		if (!fOldPathName.exists()) { 
			return;
		}else if (!fOldPathName.isDirectory()) { 
			return;
		}
		new File(newPathName).mkdirs();
		String fileList[] = fOldPathName.list();
		File oldPathFile = null;
		for (int i = 0; i < fileList.length; i++) {
			String filename = fileList[i];
			String filePathName;
			if (oldPathName.endsWith(File.separator)) { 
				filePathName = oldPathName + filename;
			} else {
				filePathName = oldPathName + File.separator + filename;
			}
			oldPathFile = new File(filePathName);
			if (oldPathFile.isFile()) { 
				// With no dot, lastIndexOf gives -1 and substring(0) returns the whole name, so
				// "Makefile" has the extension "Makefile"; ext is compared exactly, case-sensitive
				// and without the dot ("txt", not ".txt").
				int index = filename.lastIndexOf(".");
				String tempExt = filename.substring(index + 1); 
				if (tempExt.equals(ext))
					copyFile(filePathName, newPathName + File.separator
							+ fileList[i]);
			}
			// Each subfolder is recursed into and recreated by that call's mkdirs, so the target
			// mirrors every source folder even when it receives no matching file.
			if (oldPathFile.isDirectory()) { // 如果是子文件夹
				copyFolder(filePathName, newPathName + File.separator
						+ fileList[i], ext);
			}
		}
	}

	/**
	 * 将一个目录下面的非指定文件拷贝到目标目录，但子目录拷贝完全
	 * @param oldPathName 原目录绝对路径
	 * @param newPathName 目标目录绝对路径
	 * @param key 不需要拷贝到关键字
	 */
	public static void copyFolderNotKeyFile(String oldPathName,
			String newPathName, String key) {
		File fOldPathName = new File(oldPathName);
		if (!fOldPathName.exists()) { 
			return;
		}else if (!fOldPathName.isDirectory()) { 
			return;
		}
		new File(newPathName).mkdirs(); // 初始化目录
		String fileList[] = fOldPathName.list();
		File oldPathFile = null;
		for (int i = 0; i < fileList.length; i++) {
			String filename = fileList[i];
			String filePathName;
			if (oldPathName.endsWith(File.separator)) { // 构造文件绝对路径
				filePathName = oldPathName + filename;
			} else {
				filePathName = oldPathName + File.separator + filename;
			}
			oldPathFile = new File(filePathName);
			if (oldPathFile.isFile()) { // 遍历目录是否为文件
				// The key is a plain substring test on the file name, so key "bak" skips both
				// "a.bak" and "bakery.txt"; folder names are not tested, so every subfolder is
				// still copied.
				int f = filename.indexOf(key);
				if (f < 0)
					copyFile(filePathName, newPathName + File.separator
							+ fileList[i]);
			}
			if (oldPathFile.isDirectory()) { // 如果是子文件夹
				copyFolderNotKeyFile(filePathName, newPathName + File.separator
						+ fileList[i], key);
			}
		}
	}

	/**
	 * 将一个目录下面的除指定扩展名以外的文件拷贝到指定目录
	 * @param oldPathName
	 * @param newPathName
	 * @param ext 不需要拷贝的文件扩展名
	 */
	public static void copyFolderNotExt(String oldPathName, String newPathName,
			String ext) {
			File fOldPathName = new File(oldPathName);
			if (!fOldPathName.exists()) { // 遍历源目录是否存在
				return;
			}else if (!fOldPathName.isDirectory()) { // 遍历源目录是否为目录
				return;
			}
			new File(newPathName).mkdirs(); // 初始化目录
			String fileList[] = fOldPathName.list();
			File oldPathFile = null;
			for (int i = 0; i < fileList.length; i++) {
				String filename = fileList[i];
				String filePathName;
				if (oldPathName.endsWith(File.separator)) { // 构造文件绝对路径
					filePathName = oldPathName + filename;
				} else {
					filePathName = oldPathName + File.separator + filename;
				}
				oldPathFile = new File(filePathName);
				if (oldPathFile.isFile()) { // 遍历目录是否为文件
					// Same extension rule as the filtered copy: a dot-free name is compared whole
					// and matching is case-sensitive.
					int index = filename.lastIndexOf(".");
					String tempExt = filename.substring(index + 1); // 获取文件扩展名
					if (!tempExt.equals(ext)) {
						copyFile(filePathName, newPathName + File.separator
								+ fileList[i]);
					}
				}
				if (oldPathFile.isDirectory()) { // 如果是子文件夹
					copyFolderNotExt(filePathName, newPathName + File.separator
							+ fileList[i], ext);
				}
			}
	}

	/**
	 * 获取文件扩展名
	 */
	public static String getFileExtension(String fileName) {
		String result = "";
		if (StringUtils.isNotBlank(fileName)) {
			// Text after the last dot: "a.tar.gz" gives "gz", "name." gives "", and null, blank or
			// dot-free names give "".
			int index = fileName.lastIndexOf(".");
			if (index != -1)
				result = fileName.substring(index + 1);
		}
		return result;
	}

	/**
	 * 获取文件名，不含路径
	 * @param pathFileName
	 * @return
	 */
	public static String getFileName(String pathFileName) {
		String result = "";
		if (StringUtils.isNotBlank(pathFileName)) {
			// Only File.separator is searched, so on Windows a path written with "/" comes back
			// whole.
			int index = pathFileName.lastIndexOf(File.separator);
			if (index != -1) {
				result = pathFileName.substring(index + 1);
			} else {
				result = pathFileName;
			}
		}
		return result;
	}

	/**
	 * 自定义文件过滤器
	 */
	private class CustomFilter implements FileFilter {
		private String keyWord = null;
		private String fileExt = null;

		public CustomFilter(String key, String fileExt) {
			this.fileExt = fileExt;
			this.keyWord = key;
		}

		/**
		 * A name passes when it ends with fileExt and contains keyWord anywhere; the test is
		 * case-sensitive and is applied to folder names as well, so a matching folder is listed
		 * too.
		 */
		public boolean accept(File filePath) {
			String tempName = filePath.getName();
			if (tempName.endsWith(fileExt)&& tempName.indexOf(keyWord) >= 0) {
		
				return true;
			}
			return false;
		}
	}
	
	/**
	 * 查找符合指定扩展名且带指定关键子的文件
	 * @param path 查找的根目录
	 * @param key
	 * @param fileExt
	 * @return
	 */
	public List searchFileByKey(String path, String key, String fileExt) {
		// Returns absolute paths; CustomFilter is an inner class bound to this instance, which is
		// why these searches need a FileOperator object.
		return getFileByKey(path, new CustomFilter(key, fileExt));
	}
	
	/**
	 * 查找符合指定扩展名且带指定关键子的文件名，即文件没有路径，只有文件名
	 * @param path 查找的根目录
	 * @param key
	 * @param fileExt
	 * @return
	 */
	public List searchFileNameByKey(String path, String key, String fileExt) {
		return getFileNameByKey(path, new CustomFilter(key, fileExt));
	}
	/**
	 * 遍历路径获取文件名
	 * @param path
	 * @param fliter
	 * @return
	 */
	private List getFileNameByKey(String path, FileFilter fliter) {
		List result = new ArrayList();
		File dir = new File(path);
		if(!dir.exists())
		{
			return result;
		}
		if(!dir.isDirectory())
		{
			return result;
		}
		// Two passes: the filtered listing collects this folder's matches, then an unfiltered
		// listing finds subfolders to recurse into, so subfolders are searched even when their own
		// names fail the filter.
		File[] fileList = dir.listFiles(fliter);
		for (int i = 0, j = 0; i < fileList.length; i++) {
			String fileName = fileList[i].getName();
			result.add(fileName);
		}
		File file = new File(path);
		File[] fileList1 = file.listFiles();	
		for (int i = 0; i < fileList1.length; i++) {
			File subTemp = fileList1[i];
			if (subTemp.isDirectory()) {
				result.addAll(getFileNameByKey(subTemp.getAbsolutePath(), fliter));
			}
	    }
	    return result;
    }

	private class RemoveFilter implements FileFilter {
		private String keyWord = null;
		private String fileExt = null;
		public RemoveFilter(String key, String fileExt) {
			this.fileExt = fileExt;
			this.keyWord = key;
		}
		public boolean accept(File filePath) {
			String tempName = filePath.getName();
			// The keyword excludes: any name containing it is rejected; fileExt "all" in any case
			// accepts every other name, otherwise the name must end with fileExt.
			if (tempName.indexOf(keyWord) >= 0) {
				return false;
			}
			if (!fileExt.equalsIgnoreCase("all")&& !tempName.endsWith(fileExt))
				return false;
			return true;
		}
	}

	/**
	 * Lists absolute paths of entries whose names pass RemoveFilter, with the same recursion as
	 * searchFileByKey; nothing is deleted here.
	 */
	public List removeFileByKey(String path, String key, String fileExt) {
		return getFileByKey(path, new RemoveFilter(key, fileExt));
	}

	/**
	 * 遍历路径查找文件
	 * @param path
	 * @param fliter
	 * @return
	 */
	private List getFileByKey(String path, FileFilter fliter) {
		List result = new ArrayList();
		File dir = new File(path);
		if(!dir.exists())
		{
			return result;
		}
		if(!dir.isDirectory())
		{
			return result;
		}
		// Same two-pass walk as getFileNameByKey, but it records absolute paths instead of bare
		// names.
		File[] fileList = dir.listFiles(fliter);
		for (int i = 0, j = 0; i < fileList.length; i++) {
			String fileName = fileList[i].getAbsolutePath();
			result.add(fileName);
		}
		File file = new File(path);
		File[] fileList1 = file.listFiles();	
		for (int i = 0; i < fileList1.length; i++) {
			File subTemp = fileList1[i];
			if (subTemp.isDirectory()) {
				result.addAll(getFileByKey(subTemp.getAbsolutePath(), fliter));
			}
	}
		return result;
	}

	/**
	 * 递归遍历文件夹下的所有指定后缀的文件
	 * @param path 文件夹或文件路径
	 * @param ext 后缀
	 * @return
	 */
	public static List getAllFile(String path, String ext) {
		List fileList = new ArrayList();
		// A path that is not an existing folder, including a plain file, gives an empty list.
		File root = new File(path);
		if (root.isDirectory()) {
			File[] subFileList = root.listFiles();
			for (int i = 0; i < subFileList.length; i++) {
				File subFile = subFileList[i];
				// The extension test ignores case and excludes the dot, so ext "JPG" matches
				// "a.jpg". A file that fails it falls into the else branch, where the recursive
				// call returns an empty list because that path is not a folder.
				if (subFile.isFile()&&getFileExtension(subFile.getName()).equalsIgnoreCase(ext)) {
					fileList.add(subFile.getAbsolutePath());
				} else {
					List tempList = getAllFile(subFile.getAbsolutePath(), ext);
					fileList.addAll(tempList);
				}
			}
			return fileList;
		} else
		    return fileList;
	}

	/**
	 * 递归遍历文件夹下的所有文件
	 * @param path 文件夹或文件路径
	 * @return
	 */
	public static List getAllFile(String path) {
		List fileList = new ArrayList();
		File root = new File(path);
		if (root.isDirectory()) {
			File[] subFileList = root.listFiles();
			for (int i = 0; i < subFileList.length; i++) {
				File subFile = subFileList[i];
				// Files are added by absolute path and folders recursed, so the list holds files
				// only, ordered as each listFiles call returns them.
				if (subFile.isFile()) {
					fileList.add(subFile.getAbsolutePath());
				} else {
					List tempList = getAllFile(subFile.getAbsolutePath());
					fileList.addAll(tempList);
				}
			}
			return fileList;
		} else
		   return fileList;
	}

}
