/*
 * Lists the fields of one mapping table page by page, where tableId selects the table and the
 * field service does the paging. returnPageNum carries the page of the table list so the view can
 * link back to it, and getFieldTableName gives the table's name for display.
 */
package com.ralralia.system.webwork.action;

import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.ProtectedListAction;
import com.ralralia.system.domain.Field;
import com.ralralia.system.domain.MappingTable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * <p>Title: 字段信息</p>
 * <p>Description: 字段列表</p>
 * 
 */
public class ListFieldAction extends ProtectedListAction {
	private static final Log log=LogFactory.getLog(ListFieldAction.class);
	private static final String TABLE_NAME = "t_field";
	private Integer tableId;
	/**
	 * Defaults to page 1 when the request carries no page for the table list.
	 */
	private int returnPageNum=1;//原列表页码

	public String getTableName() {
		return TABLE_NAME;
	}

	public Class getPersistentClass() {
		return Field.class;
	}

	public PaginationSupport getInitResult() {

		// tableId is passed as bound; a request without it passes null to the field service.
		return fieldService.getFields(tableId, this.getPageNum());

	}

	public Integer getTableId() {
		return tableId;
	}

	public void setTableId(Integer tableId) {
		this.tableId = tableId;
	}

	// 获得表单的名称
	public String getFieldTableName() {
		// Loads the table on every call, so a view that reads it several times runs the lookup
		// each time; an unknown tableId leaves table null and getName throws.
		MappingTable table = (MappingTable) mappingTableService
				.getEntityObjectById(tableId);
		return table.getName();

	}

	public int getReturnPageNum() {
		return returnPageNum;
	}

	public void setReturnPageNum(int pageNum) {
		this.returnPageNum = pageNum;
	}	
}
