/*
 * Supplies the paged list of mapping tables for the base list action, restricted to tables whose
 * system flag is 0.
 */
package com.ralralia.system.webwork.action;

import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.ProtectedListAction;
import com.ralralia.system.domain.MappingTable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * <p>Title: 字段信息</p>
 * <p>Description: 表信息列表</p>
 * 
 */
public class ListMappingTableAction extends ProtectedListAction {
	private static final Log log=LogFactory.getLog(ListMappingTableAction.class);
	private static final String TABLE_NAME = "t_mappingtable";

	public String getTableName() {
		return TABLE_NAME;
	}

	public Class getPersistentClass() {
		return MappingTable.class;
	}

	public PaginationSupport getInitResult() {
		
		// Only rows with system=0 appear, highest id first.
		String hql = "from MappingTable table where table.system=0 order by table.id desc";
		return coreService.find(hql, getPageNum());
	}
}
