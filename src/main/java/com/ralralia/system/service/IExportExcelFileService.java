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
	 * @param sheetName
	 * @param fileName
	 * @param showNameList
	 * @param resultList
	 */
	public void init(HttpServletResponse response, String sheetName,
			String fileName, List showNameList, List resultList);
	
	/**
	 * 初始化
	 * 
	 * @param response
	 * @param sheetName
	 * @param fileName
	 * @param sql
	 */
	public void init(HttpServletResponse response, String sheetName,
			String fileName, String sql);
	
	/**
	 * 创建Excel的方法
	 */
	public void createExcel();
}
