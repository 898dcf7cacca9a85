/*
 * Mapped bean recording, for one user, function and table, which fields are shown and how the list
 * is sorted. All of these are plain values with no links to other entities.
 */
package com.ralralia.system.domain;

import com.ralralia.core.domain.Entity;

/**
 * 用户在某功能某表上的查询显示状态实体类
 * 
 */

public class Searchstate extends Entity {

	private Integer userId;		//用户id
	/**
	 * A function id held as a plain Integer, the same code that ProtectedAction passes in
	 * permission checks.
	 */
	private Integer funcCode;	//功能id
	private String tableName;	//表名
	private String sortField;	//排序字段
	/**
	 * Nullable Integer; this class assigns no meaning to its values, unlike SearchStateCond, whose
	 * comment marks 1 as descending.
	 */
	private Integer sortType;	//排序方式
	/**
	 * Comma-separated column names, like SearchStateCond.showFields.
	 */
	private String showFields;	//显示字段,以","分隔

	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public Integer getFuncCode() {
		return funcCode;
	}
	public void setFuncCode(Integer funcCode) {
		this.funcCode = funcCode;
	}
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public String getSortField() {
		return sortField;
	}
	public void setSortField(String sortField) {
		this.sortField = sortField;
	}
	public Integer getSortType() {
		return sortType;
	}
	public void setSortType(Integer sortType) {
		this.sortType = sortType;
	}
	public String getShowFields() {
		return showFields;
	}
	public void setShowFields(String showFields) {
		this.showFields = showFields;
	}
}
