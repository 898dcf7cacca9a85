/*
 * Supplies the paged list of positions to the base list action, together with its table name and
 * persistent class.
 */
package com.ralralia.system.webwork.action;

import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.ProtectedListAction;
import com.ralralia.system.domain.Position;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * <p>Description: 岗位列表</p>
 * 
 */
public class ListPositionAction extends ProtectedListAction {
	private static final Log log=LogFactory.getLog(ListPositionAction.class);
	private static final String TABLE_NAME = "t_position";
	public String getTableName() {
		return TABLE_NAME;
	}

	public Class getPersistentClass() {
		return Position.class;
	}

	public PaginationSupport getInitResult() {
		// Every Position row, highest id first.
		String hql = "from Position position  order by position.id desc";
		return coreService.find(hql, getPageNum());
	}
}
