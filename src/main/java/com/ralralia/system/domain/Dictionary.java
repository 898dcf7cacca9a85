/*
 * Mapped bean for a data dictionary. The type decides where items live: the item table for "0",
 * otherwise the table named by tableName. The key, name, value and parent column names say how to
 * read items from that table. itemSet holds the items loaded through the mapping.
 */
package com.ralralia.system.domain;

import com.ralralia.core.domain.Entity;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 数据字典实体类
 * type为"0"时字典项存于字典项表,否则存于tableName所指的表中
 * 
 */

public class Dictionary extends Entity {

	private String name;		//名称
	private String abbr;		//缩写
	/**
	 * Defaults to "0", so a new dictionary stores its items in the item table until another type
	 * is set.
	 */
	private String type = "0";	//类型
	private String state;		//状态:"1"有效,"0"无效
	private String tableName;	//字典项所在表
	private String keyColumn;	//主键字段
	private String nameColumn;	//名称字段
	private String valueColumn;	//编码字段
	private String parentColumn;	//父项字段
	/**
	 * Starts as an empty LinkedHashSet, so it is never null unless set to null; setItemSet
	 * replaces the set itself.
	 */
	private Set itemSet = new LinkedHashSet();	//字典项

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAbbr() {
		return abbr;
	}
	public void setAbbr(String abbr) {
		this.abbr = abbr;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public String getKeyColumn() {
		return keyColumn;
	}
	public void setKeyColumn(String keyColumn) {
		this.keyColumn = keyColumn;
	}
	public String getNameColumn() {
		return nameColumn;
	}
	public void setNameColumn(String nameColumn) {
		this.nameColumn = nameColumn;
	}
	public String getValueColumn() {
		return valueColumn;
	}
	public void setValueColumn(String valueColumn) {
		this.valueColumn = valueColumn;
	}
	public String getParentColumn() {
		return parentColumn;
	}
	public void setParentColumn(String parentColumn) {
		this.parentColumn = parentColumn;
	}
	public Set getItemSet() {
		return itemSet;
	}
	public void setItemSet(Set itemSet) {
		this.itemSet = itemSet;
	}
}
