package com.ralralia.system.service;

import com.ralralia.core.service.ICoreService;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Title: 导出excel文件
 * </p>
 * <p>
 * Description: 导出excel文件
 * </p>
 */
public interface IExportExcelFileService extends ICoreService {

	/**
	 * 初始化
	 * 
	 * @param response
	 * @param fileName
	 * @param title
	 * @param headerName
	 * @param data
	 */
	public void init(HttpServletResponse response, String fileName,
			String title, List headerName, List data);
	
	/**
	 * 初始化
	 * 
	 * @param response
	 * @param fileName
	 * @param title
	 * @param sql
	 */
	public void init(HttpServletResponse response, String fileName,
			String title, String sql);
	
	/**
	 * 创建Excel的方法
	 */
	public void createExcel();
}
