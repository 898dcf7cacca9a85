/*
 * Mapped bean for listing saved queries by name and owner only, sharing its table with QueryCond
 * but without the search conditions.
 */
package com.ralralia.system.domain;

import com.ralralia.core.domain.Entity;

/**
 * 复合查询列表所用的映射类,与QueryCond同表(t_queryCond)
 * 
 */

public class ComplexQueryCond extends Entity {

	private String name;	//查询名称
	private Integer userId;	//所属用户id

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
}
