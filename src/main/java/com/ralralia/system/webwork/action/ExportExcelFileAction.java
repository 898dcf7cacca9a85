/*
 * Exports the rows of a query as an Excel download written directly to the servlet response.
 * execute runs sql only when it equals the "hql" string stored in the session, then fetches rows
 * through IExportExcelFileService.find and passes them with the main table and class names to the
 * inherited wrapResult. It then passes the response, the sheet and file names and the display
 * column names and values to service.init before calling createExcel. The service must be injected
 * through setExportExcelFileService before execute runs.
 */
package com.ralralia.system.webwork.action;

import com.opensymphony.xwork.ActionContext;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.ProtectedListAction;
import com.ralralia.system.service.IExportExcelFileService;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExportExcelFileAction extends ProtectedListAction {

	private static final Log log = LogFactory.getLog(ExportExcelFileAction.class);

	private HttpServletResponse response;
	private IExportExcelFileService service;
	private String sql;
	private String sheetName;
	private String fileName;
	private String tableName;
	private String className;
	private Map showNameMap;
	
	public String execute() {
		try {
			// 只执行本会话的查询结果页所执行的查询(会话中的 hql), 请求另给的语句不执行
			if (sql == null || !sql.equals(ActionContext.getContext().getSession().get("hql")))
				return "error";
			List result=service.find(sql);
			this.wrapResult(this.tableName,result,this.className);
			// The raw response is taken from the action context under the WebWork dispatcher key,
			// so the workbook is written to the client's response.
			response = (HttpServletResponse)ActionContext.getContext().get("com.opensymphony.xwork.dispatcher.HttpServletResponse");
			// Column names and values are read after wrapResult has run on this result, and init
			// must come before createExcel.
			service.init(response, sheetName, fileName, getDisplayInfo().getFieldNameList(), getDisplayInfo().getFieldValueList());
			service.createExcel();
			return "success";
		} catch (Exception e) {
			e.printStackTrace();
			return "error";
		}
	}

	/**
	 * The setter names bind the request parameters mainTableName and mainClassName to tableName
	 * and className.
	 */
	public void setMainTableName(String tableName) {
		this.tableName = tableName;
	}
	public void setMainClassName(String className) {
		this.className = className;
	}

	public String getTableName() {
		return tableName;
	}

	public Class getPersistentClass() {
		return null;
	}

	public PaginationSupport getInitResult() {
		return null;
	}
	
	/**
	 * @param service The service to set.
	 */
	public void setExportExcelFileService(IExportExcelFileService service) {
		this.service = service;
	}
	/**
	 * @param sql The sql to set.
	 */
	public void setSql(String sql) {
		this.sql = sql;
	}
	/**
	 * @param sheetName The sheetName to set.
	 */
	public void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}
	/**
	 * @param fileName The fileName to set.
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setShowNameMap(Map showNameMap) {
		this.showNameMap = showNameMap;
	}
	
}
