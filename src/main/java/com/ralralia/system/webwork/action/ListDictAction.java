/*
 * Supplies the paged list of data dictionary entries to the base list action, together with its
 * table name and persistent class.
 */
package com.ralralia.system.webwork.action;

import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.ProtectedListAction;
import com.ralralia.system.domain.Dictionary;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * <p>Title: 列表</p>
 * <p>Description: 数据字典</p>
 * 
 */
public class ListDictAction extends ProtectedListAction {
	private static final Log log=LogFactory.getLog(ListDictAction.class);
	private static final String TABLE_NAME = "t_dict";

	public String getTableName() {
		return TABLE_NAME;
	}

	public Class getPersistentClass() {
		return Dictionary.class;
	}

	public PaginationSupport getInitResult() {

		// Every Dictionary row, highest id first, so the newest entries lead the first page.
		String hql = "from Dictionary dict  order by dict.id desc";
		return coreService.find(hql, getPageNum());

	}

}
