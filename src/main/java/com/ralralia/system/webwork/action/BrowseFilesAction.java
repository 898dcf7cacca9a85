/*
 * Base action that lists a directory under the application root, or searches files below it, one
 * page at a time. browse builds the list through FileManager and stores it in the session as
 * filelist. Right after that call it copies the page count from FileManager.maxPage. Subclasses
 * supply the persistent class.
 */
package com.ralralia.system.webwork.action;

import com.opensymphony.xwork.ActionContext;
import com.ralralia.core.util.ApplicationPath;
import com.ralralia.core.util.FileManager;
import com.ralralia.core.webwork.action.ProtectedDetailAction;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * 目录浏览和文件搜索
 *
 */
public abstract class BrowseFilesAction extends ProtectedDetailAction{
	private static final Log log = LogFactory.getLog(BrowseFilesAction.class);

	protected List fileList;
	protected String orderName ="filename";
	protected String orderType ="asc"; // desc=降序
    protected int pageMax; // 页数
    /**
     * Appended to rootPath as it is; null means the root itself.
     */
    protected String filePath ="";//相对于根目录的路径
    protected String searchText; //用于查询文字
    /**
     * browse overwrites this with the application root, so a value bound from the request is not
     * used for listing.
     */
    protected String rootPath;
    
    public BrowseFilesAction() {
    }
    
	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getOrderType() {
		return orderType;
	}

    public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFilePath() {
		return filePath;
	}

	/**
     * @param searchText The searchText to set.
     */
    
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
    
    /**
     * @return Returns the searchText.
     */
 
    public String getSearchText() {
        return searchText;
    }

	/**
	 * @param pageMax The pageMax to set.
	 */
	public void setPageMax(int pageMax) {
		this.pageMax = pageMax;
	}

	/**
	 * @return Returns the pageMax.
	 */
	public int getPageMax() {
		return pageMax;
	}

    /**
     * @param fileList The fileList to set.
     */
    public void setFileList(List fileList) {
        this.fileList = fileList;
    }
   
    /**
     * @return Returns the fileList.
     */
    public List getFileList() {
        return fileList;
    }


	// 根目录
    public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}

    public String getRootPath() {
        
        return rootPath;
    }

    /**
	 * 浏览目录或搜索文件
	 * @return
	 */
	public String browse() {
		String absFilePath = "";
		try {
            ActionContext.getContext().getSession().remove("filelist");  
	        	// 根目录总是应用根目录(不取请求中的rootPath)，反斜杠加倍
		        String str = ApplicationPath.getRootPath();
				rootPath = str.replaceAll("\\\\", "\\\\\\\\");
			if(filePath==null){
				absFilePath = rootPath;
			}
			else{
				absFilePath = rootPath + filePath;	
			}
			// A search always starts at the root and ignores filePath, so only plain browsing
			// needs the containment check.
			if (searchText!=null){
				this.fileList = FileManager.searchFile(rootPath, this.searchText,orderName,orderType,getPageNum(),rootPath);
			}
			else{
			    // Rejects paths that resolve outside the root, for example a filePath of ../other.
			    if (!isInsideRoot(rootPath, absFilePath)) {
			        return ERROR;
			    }
			    this.fileList = FileManager.getFileList(absFilePath,orderName,orderType,getPageNum(),rootPath);
			}
			// Read straight after the FileManager call, because it is a static value shared by
			// every caller.
			this.pageMax = FileManager.maxPage;
            ActionContext.getContext().getSession().put("filelist", fileList);
		}
		catch (Exception e){
			e.printStackTrace();
			return ERROR;
		}

		return SUCCESS;
	}

	/**
	 * Compares canonical paths, which resolve ., .. and links. The separator-ended prefix stops a
	 * sibling such as /app/root2 from matching /app/root. Throws IOException when a path cannot be
	 * made canonical.
	 */
	static boolean isInsideRoot(String base, String path) throws IOException {
		String basePath = new File(base).getCanonicalPath();
		String targetPath = new File(path).getCanonicalPath();
		if (targetPath.equals(basePath)) {
			return true;
		}
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return targetPath.startsWith(prefix);
	}

}
