/*
 * Mapped bean granting a permission type on one table column, linked to the permission it belongs
 * to.
 */
package com.ralralia.user.domain;

import com.ralralia.core.domain.Entity;

/**
 * 字段权限实体类
 * 
 */

public class FieldPermission extends Entity {
	
	private String table;		//表名
	private String field;		//字段名(列名)
	private String type;		//权限类型
	/**
	 * Object reference to the owning permission; table and field are plain names, not references
	 * to MappingTable or Field.
	 */
	private Permission perm;	//所属权限
	
	public String getTable() {
		return table;
	}
	public void setTable(String table) {
		this.table = table;
	}
	public String getField() {
		return field;
	}
	public void setField(String field) {
		this.field = field;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public Permission getPerm() {
		return perm;
	}
	public void setPerm(Permission perm) {
		this.perm = perm;
	}
}
