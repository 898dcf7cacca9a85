/*
 * Supplies the paged list of styles to the base list action, together with its table name and
 * persistent class.
 */
package com.ralralia.system.webwork.action;

import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.ProtectedListAction;
import com.ralralia.system.domain.Style;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * <p>Title: 风格</p>
 * <p>Description: 列表</p>
 * 
 */
public class ListStyleAction extends ProtectedListAction {
	private static final Log log=LogFactory.getLog(ListStyleAction.class);
	private static final String TABLE_NAME = "t_style";

	public String getTableName() {
		return TABLE_NAME;
	}

	public Class getPersistentClass() {
		return Style.class;
	}

	public PaginationSupport getInitResult() {

		// Every Style row, highest id first, paged by getPageNum.
		String hql = "from Style style  order by style.id desc";
		return coreService.find(hql, getPageNum());

	}
}
