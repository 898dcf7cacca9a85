/*
 * Mapped bean for a query saved by a user: its name, the owning user's id, and the search
 * conditions that go with it.
 */
package com.ralralia.system.domain;

import com.ralralia.core.domain.Entity;

/**
 * 用户保存的查询实体类,保存查询时一并保存其查询条件
 * 
 */

public class QueryCond extends Entity {

	private String name;			//查询名称
	private Integer userId;			//所属用户id
	/**
	 * Paired with SearchStateCond.queryCond; both sides are plain properties and must be set by
	 * the caller.
	 */
	private SearchStateCond search;	//查询条件

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public SearchStateCond getSearch() {
		return search;
	}
	public void setSearch(SearchStateCond search) {
		this.search = search;
	}
}
