/*
 * Lists the direct child functions of parentId one page at a time, delegating the query and paging
 * to the injected function service.
 */
package com.ralralia.system.webwork.action;

import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.ProtectedListAction;
import com.ralralia.system.domain.Function;
import com.ralralia.system.service.IFunctionService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * <p>Description:功能列表</p>
 * 
 */
public class ListFunctionAction extends ProtectedListAction {
	private static final Log log=LogFactory.getLog(ListFunctionAction.class);
	private static final String TABLE_NAME = "t_function";
	private IFunctionService  service;
	/**
	 * Defaults to 0, the top of the function tree, so a request without parentId lists top-level
	 * functions.
	 */
	private Integer parentId = new Integer(0);

	public String getTableName() {
		return TABLE_NAME;
	}

	public Class getPersistentClass() {
		return Function.class;
	}

	public PaginationSupport getInitResult() {

		// The service must be injected through setFunctionService before this runs.
		return service.getChildFuncList(parentId,getPageNum()); 
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public IFunctionService getFunctionService() {
		return service;
	}

	public void setFunctionService(IFunctionService service) {
		this.service = service;
	}
}
