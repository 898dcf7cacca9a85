/*
 * Supplies the paged list of ServiceDataBase rows to the base list action, together with its table
 * name and persistent class.
 */
package com.ralralia.system.webwork.action;

import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.ProtectedListAction;
import com.ralralia.system.domain.ServiceDataBase;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * <p>Description: 列表</p>
 * 
 */
public class ListServiceAction extends ProtectedListAction {
	private static final Log log=LogFactory.getLog(ListServiceAction.class);
	private static final String TABLE_NAME = "t_service";

	public String getTableName() {
		return TABLE_NAME;
	}

	public Class getPersistentClass() {
		return ServiceDataBase.class;
	}

	public PaginationSupport getInitResult() {

		// Every row, highest id first, paged by getPageNum.
		String hql = "from ServiceDataBase s  order by s.id desc";
		return coreService.find(hql, getPageNum());

	}


}
