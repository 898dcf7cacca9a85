/*
 * Lists files in a server directory, optionally keeps those whose name contains a substring, sorts
 * them in place by name, size or modification time, and returns one page of 30 as BussinessFile
 * objects. The page count is stored in the static maxPage field shared by all callers, so it is
 * valid only right after searchFile or getFileList. Zip, share and delete take a '|'-separated
 * string of indexes into a list of BussinessFile objects, such as a page returned earlier, and act
 * on each selected entry's path.
 */
package com.ralralia.core.util;

import com.ralralia.system.domain.BussinessFile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * 文件管理器，管理服务器上面的文件，用于查询、压缩、共享和删除文件
 *
 */
public class FileManager {
	private static int pageSize = 30;
	/**
	 * Static and shared across all callers and threads; overwritten by each listing call.
	 */
	public static int maxPage = 0;
	
	/**
	 * 查询某个目录下面满足查询条件的文件
	 * @param path 要查询的目录
	 * @param match 要查询的模糊匹配名称
	 * @param orderName 排序的字段名称
	 * @param orderType 排序的类型可以是asc或者desc
	 * @param pageNum 要取第几页
	 * @param rootPath 文件存放的根目录
	 * @return 满足条件的文件列表
	 */
	public static List searchFile(String path, String match, String orderName, String orderType, int pageNum,String rootPath){
		List result = null;
		File dir = new File(path);
		if (!dir.exists()) {
			// Returns null, not an empty list, when the path is missing or is not a directory.
			return result;
		}
		if (!dir.isDirectory())
			return result;
		File[] fileList = dir.listFiles();
		File[] tempFile = new File[fileList.length];
		int j = 0;
		for(int i=0; i<fileList.length; i++){
			String fileName = fileList[i].getName();
			// Substring match on the name, case-sensitive.
			if(fileName.indexOf(match)>=0){
				tempFile[j] = fileList[i];
				j++;
			}
		}
		File[] resultFile = new File[j];
		for(int i=0; i<j; i++){
			resultFile[i] = tempFile[i];
		}
		result = switchFileList(resultFile, orderName,orderType, pageNum,rootPath);//转化成需要的格式
		// With 61 matches this is 60/30+1 = 3; with none, -1/30 truncates to 0 so maxPage is 1.
		maxPage = (j-1)/pageSize+1;
		return result;
	}
	/**
	 * 获得某个目录下面的文件列表
	 * @param path 要查询的目录
	 * @param orderName 排序的字段名称
	 * @param orderType 排序的类型可以是asc或者desc
	 * @param pageNum 要取第几页
	 * @param rootPath 文件存放的根目录 
	 * @return  某个目录下面的文件列表
	 */
	public static List getFileList(String path, String orderName, String orderType, int pageNum,String rootPath){
		List result = null;
		File dir = new File(path);
		if (!dir.exists()) {
			// Creates only the last directory level; if that fails, the isDirectory check below
			// returns null.
			dir.mkdir();
		}
		if (!dir.isDirectory())               //判断是不是目录
			return result;
		File[] fileList = dir.listFiles(); 
		
		if(fileList != null && fileList.length>0)
		{
			result = switchFileList(fileList, orderName,orderType, pageNum,rootPath);//转化成需要的格式
			maxPage = (fileList.length-1)/pageSize+1;
		}
		else
		{
			// An empty directory gives a null result and one page.
			maxPage = 1;
		}
		return result;
	}
	/**
	 * 压缩选中的文件，并且返回压缩文件的路径
	 * @param path 压缩文件存放的目录
	 * @param fileList 文件列表
	 * @param selectValue 选择的文件列表
	 * @return 压缩文件的全路径名称
	 * @throws Exception
	 */
	public static String zipFile(String path,List fileList,String selectValue) throws Exception{
		String zipFileName = "";
		Date date = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
		String curTime = formatter.format(date);
		Random radom = new Random();
		// For example path/2024-01-05-13-07-<n>.zip; nextInt may be negative, adding a second
		// dash.
		zipFileName = path + File.separator + curTime + "-" + radom.nextInt() + ".zip";
		List resultNameList = new ArrayList();
		StringTokenizer st = new StringTokenizer(selectValue,"|");
		while(st.hasMoreTokens()){
			// Tokens are positions in fileList, e.g. "0|2" selects entries 0 and 2; a non-numeric
			// token throws NumberFormatException.
			int index = Integer.valueOf(st.nextToken()).intValue();
			resultNameList.add(((BussinessFile)fileList.get(index)).getFilePathName());
		}
		Zip.zip(zipFileName, resultNameList);
		return zipFileName;
	}
	/**
	 * 共享我的文件
	 * @param path 需要共享到的目标文件夹全路径
	 * @param fileList 文件列表
	 * @param selectValue 用户选择的文件列表
	 */
	public static void shareFile(String path, List fileList,String selectValue){
		StringTokenizer st = new StringTokenizer(selectValue,"|");
		String filename = "";
		while(st.hasMoreTokens()){
			int index = Integer.valueOf(st.nextToken()).intValue();
			filename = ((BussinessFile)fileList.get(index)).getFilePathName();
			FileOperator.copyToDir(filename, path);
		}
	}
	/**
	 * 删除用户选择的文件
	 * @param fileList 文件列表
	 * @param selectValue 用户选择的文件列表
	 */	
	public static void delFile(List fileList,String selectValue){
		StringTokenizer st = new StringTokenizer(selectValue,"|");
		String filename = "";
		while(st.hasMoreTokens()){
			int index = Integer.valueOf(st.nextToken()).intValue();
			filename = ((BussinessFile)fileList.get(index)).getFilePathName();
			FileOperator.del(filename);
		}
	}
	
	private static List switchFileList(File[] fileList, String orderName, String orderType, int pageNum,String rootPath){
		List result = new ArrayList();
		//排序
		sortFile(fileList, orderName, orderType);
		// For page 2, start is 30 and end 59; with 45 files end is clipped to 44, giving 15
		// entries.
		int start = (pageNum-1)*pageSize;
		int end = (pageNum*pageSize)-1;
		if(fileList.length-1 < end)
			end = fileList.length-1;
		
		// A page past the end has start greater than end, so an empty list is returned.
		for(int i=start; i<=end; i++){
			BussinessFile bfile = new BussinessFile(fileList[i]);
			bfile.setRootPath(rootPath);
			result.add(bfile);
		}
		return result;
	}
	
	private static void sortFile(File[] fileList, String orderName, String orderType){
		// orderName is matched ignoring case; an unknown name leaves the directory's own order.
		if(orderName.equalsIgnoreCase("filename")){
			sortFileName(fileList, orderType);
		}
		if(orderName.equalsIgnoreCase("filesize")){
			sortFileSize(fileList, orderType);
		}
		if(orderName.equalsIgnoreCase("filetype")){
			// sortFileType has an empty body, so this key leaves the order unchanged.
			sortFileType(fileList, orderType);
		}
		if(orderName.equalsIgnoreCase("filemod")){
			sortFileModified(fileList, orderType);
		}
	}
	
	private static void sortFileName(File[] fileList, String orderType){
		File temp = null;
		for(int j=fileList.length-1; j>0; j--){
			for(int i=0; i<j; i++){
				File aFile = fileList[i];
				File bFile = fileList[i+1];
				// Any orderType other than "asc" sorts descending.
				if(orderType.equalsIgnoreCase("asc")){
					// Bubble sort on lowercased names, so the comparison ignores case and equal
					// names keep their order.
					if((aFile.getName().toLowerCase().compareTo(bFile.getName().toLowerCase())) > 0){
						temp = fileList[i];
						fileList[i] = fileList[i+1];
						fileList[i+1] = temp;
					}
				}else{
					if((aFile.getName().toLowerCase().compareTo(bFile.getName().toLowerCase())) < 0){
						temp = fileList[i];
						fileList[i] = fileList[i+1];
						fileList[i+1] = temp;
					}					
				}
			}
		}
	}
	private static void sortFileSize(File[] fileList, String orderType){
		File temp = null;
		for(int j=fileList.length-1; j>0; j--){
			for(int i=0; i<j; i++){
				File aFile = fileList[i];
				File bFile = fileList[i+1];
				if(orderType.equalsIgnoreCase("asc")){
					if(aFile.length() > bFile.length()){
						temp = fileList[i];
						fileList[i] = fileList[i+1];
						fileList[i+1] = temp;
					}else if((aFile.length() == bFile.length()) && aFile.isFile() && bFile.isDirectory()){
						temp = fileList[i];
						fileList[i] = fileList[i+1];
						fileList[i+1] = temp;
					}
				}else{
					if(aFile.length() < bFile.length()){
						temp = fileList[i];
						fileList[i] = fileList[i+1];
						fileList[i+1] = temp;
					}else if((aFile.length() == bFile.length()) && aFile.isDirectory() && bFile.isFile()){
						temp = fileList[i];
						fileList[i] = fileList[i+1];
						fileList[i+1] = temp;
					}					
				}
			}
		}
	}
	private static void sortFileType(File[] fileList, String orderType){
	}
	private static void sortFileModified(File[] fileList, String orderType){
		File temp = null;
		for(int j=fileList.length-1; j>0; j--){
			for(int i=0; i<j; i++){
				File aFile = fileList[i];
				File bFile = fileList[i+1];
		        Date afileLastModifiedTime = new Date(aFile.lastModified());
		        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		        // Times are compared as minute-precision strings, which order like the dates, so
		        // changes within the same minute count as equal.
		        String aTime = formatter.format(afileLastModifiedTime);
		        Date bfileLastModifiedTime = new Date(bFile.lastModified());
		        String bTime = formatter.format(bfileLastModifiedTime);
				if(orderType.equalsIgnoreCase("asc")){
					if(aTime.compareTo(bTime)>0){
						temp = fileList[i];
						fileList[i] = fileList[i+1];
						fileList[i+1] = temp;
					}
				}else{
					if(aTime.compareTo(bTime) < 0){
						temp = fileList[i];
						fileList[i] = fileList[i+1];
						fileList[i+1] = temp;
					}					
				}
			}
		}
	}
}
