/*
 * Zips files chosen from under the application root and exposes the archive as a stream result.
 * execute reads the file list kept in the session under "filelist" and builds the folder from the
 * root plus an optional filePath. It refuses folders that BrowseFilesAction.isInsideRoot rejects,
 * then passes the folder, the list and selectValue to FileManager.zipFile. The returned archive is
 * opened as docStream, and the content type, input name and disposition are set for the result to
 * read through their getters.
 */
package com.ralralia.system.webwork.action;

import com.opensymphony.xwork.ActionContext;
import com.ralralia.core.util.ApplicationPath;
import com.ralralia.core.util.FileManager;
import com.ralralia.core.util.FileOperator;
import com.ralralia.core.webwork.action.ProtectedDetailAction;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DownloadAction extends ProtectedDetailAction {

	private static final Log log = LogFactory.getLog(DownloadAction.class);
	
	/**
	 * Never changed within this class; only its getter reads it.
	 */
	private boolean flag = true;
	private String selectValue;
	private String filePath;
	private String contentDisposition;
	private String contentType;
	private String bufferSize;
	private String inputName;
	private FileInputStream docStream;
	public Class getPersistentClass() {
		return null;
	}
	
	public String execute(){
		try{
			List fileList = (List)ActionContext.getContext().getSession().get("filelist");
			// The regex matches one backslash and the replacement writes two, so "C:\app\" becomes
			// "C:\\app\\"; this doubled form is used for both the root check and zipping.
			String rootPath = ApplicationPath.getRootPath().replaceAll("\\\\","\\\\\\\\");
			String AbsoutleFilePath="";
			if(filePath!=null) {//特定的文件夹
				// A separator is appended only after a sub-folder; the root alone is used as
				// returned.
				AbsoutleFilePath=rootPath+filePath+File.separator;
			}
			else
				AbsoutleFilePath= rootPath;
			if(!BrowseFilesAction.isInsideRoot(rootPath, AbsoutleFilePath))//特定的文件夹须在根目录内
				return "error";
			String filepathname=FileManager.zipFile(AbsoutleFilePath,fileList,selectValue);
			// The stream is opened here and handed to the result through getDocStream; this method
			// does not close it.
			docStream=new FileInputStream(filepathname);
			contentType="application/zip";
			// "docStream" names the property whose getter supplies the download stream.
			inputName="docStream";
			// Uses the archive's own file name, in quotes, as the download file name.
			contentDisposition="filename=\"" + FileOperator.getFileName(filepathname) + "\"";
			return "success";
		}catch(Exception e)
		{
			e.printStackTrace();
			return "error";
		}
	}
	
	public FileInputStream getDocStream() {
		return docStream;
	}

	public String getContentType() {
		return contentType;
	}

	public String getInputName() {
		return inputName;
	}

	public String getContentDisposition() {
		return contentDisposition;
	}

	/**
	 * @return Returns the flag.
	 */
	public boolean getFlag() {
		return flag;
	}



	/**
	 * @param selectValue
	 *            The selectValue to set.
	 */
	public void setSelectValue(String selectValue) {
		this.selectValue = selectValue;
	}

	/**
	 * @return Returns the selectValue.
	 */
	public String getSelectValue() {
		return selectValue;
	}
	/**
	 * @return Returns the filePath.
	 */
	public String getFilePath() {
		return filePath;
	}
	/**
	 * @param filePath The filePath to set.
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
