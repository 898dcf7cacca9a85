/*
 * Links a permission to one table name and a rule text. The rule is stored as an unparsed string
 * and returned unchanged.
 */
package com.ralralia.user.domain;

import com.ralralia.core.domain.Entity;

/**
 * 记录权限实体类
 * 
 */

public class RecordPermission extends Entity {
	
	private String table;		//表名
	private String rule;		//规则(HQL条件)
	private Permission perm;	//所属权限
	
	public String getTable() {
		return table;
	}
	public void setTable(String table) {
		this.table = table;
	}
	public String getRule() {
		return rule;
	}
	public void setRule(String rule) {
		this.rule = rule;
	}
	public Permission getPerm() {
		return perm;
	}
	public void setPerm(Permission perm) {
		this.perm = perm;
	}
}
