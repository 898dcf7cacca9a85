/*
 * Mapped bean for the conditions of a saved query: the main table, the sort field and direction,
 * the shown fields, the HQL condition with its display text, and the owning query.
 */
package com.ralralia.system.domain;

import com.ralralia.core.domain.Entity;

/**
 * 保存的查询的查询条件实体类
 * 
 */

public class SearchStateCond extends Entity {

	private String tableName;		//主表名
	private String sortField;		//排序字段
	/**
	 * Only 1 means descending; any other value, null included, means ascending.
	 */
	private Integer sortType;		//排序方式:1降序,其他升序
	/**
	 * Column names in one comma-separated string, such as "name,age"; splitting it is up to the
	 * reader.
	 */
	private String showFields;		//显示字段,以","分隔
	/**
	 * HQL text kept as is; it is not checked or parameterised here.
	 */
	private String searchHql;		//查询条件(HQL)
	private String searchHqlShow;	//查询条件的显示,以","分隔
	/**
	 * Back reference to the owning query; QueryCond.search must point to this object for the link
	 * to work both ways.
	 */
	private QueryCond queryCond;	//所属查询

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
	public String getSearchHql() {
		return searchHql;
	}
	public void setSearchHql(String searchHql) {
		this.searchHql = searchHql;
	}
	public String getSearchHqlShow() {
		return searchHqlShow;
	}
	public void setSearchHqlShow(String searchHqlShow) {
		this.searchHqlShow = searchHqlShow;
	}
	public QueryCond getQueryCond() {
		return queryCond;
	}
	public void setQueryCond(QueryCond queryCond) {
		this.queryCond = queryCond;
	}
}
