/*
 * Lists log entries newest first, optionally limited to types up to a given value. Before querying
 * it tells the display settings to hide the "log_typeName" property for Log, and
 * getTypeNameValueList reads the "typeName" values back from those settings.
 */
package com.ralralia.system.webwork.action;

import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.ProtectedListAction;
import com.ralralia.system.domain.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * <p>Title: 列表</p>
 * <p>Description: 日志</p>
 * 
 */
public class ListLogAction extends ProtectedListAction {
	private static final String TABLE_NAME = "t_log";

	public String getTableName() {
		return TABLE_NAME;
	}

	public Class getPersistentClass() {
		return Log.class;
	}
	/**
	 * A null type means no type filter is applied.
	 */
	private Integer type;

	public PaginationSupport getInitResult() {
		List propertyList = new ArrayList();
		// This list becomes the hidden properties for the Log class, keyed by its class name.
		propertyList.add("log_typeName");
		Map hideMap = new LinkedHashMap();
		hideMap.put(Log.class.getName(), propertyList);
		getDisplayInfo().setHideMultiMap(hideMap);
		String sql = "";
		if (type == null) {
			sql = "from Log log order by log.createTime desc";
		} else {
			// Keeps types at or below the bound value: type 2 shows logs of type 0, 1 and 2.
			sql = "from Log log where log.type <=" + type
					+ " order by log.createTime desc ";
		}
		return coreService.find(sql, getPageNum());
	}

	public List getTypeNameValueList() {

		// Returns null if the display settings hold no "typeName" entry.
		return (List) getDisplayInfo().getHideValueMap().get("typeName");

	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

}
