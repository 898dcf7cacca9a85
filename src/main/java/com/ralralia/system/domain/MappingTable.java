/*
 * Mapped bean for a database table and its ordered set of field definitions. addField links each
 * Field back to this table while adding it.
 */
package com.ralralia.system.domain;

import com.ralralia.core.domain.Entity;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 映射表实体类,name为数据库中的表名
 * 
 */

public class MappingTable extends Entity {

	private String name;		//表名
	private String showName;	//显示名
	/**
	 * A nullable Integer flag rather than a boolean: 1 or 0, or null when unset.
	 */
	private Integer system;		//1为系统表(复合查询用),0为一般表
	private Set fields = new LinkedHashSet();	//字段

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getShowName() {
		return showName;
	}
	public void setShowName(String showName) {
		this.showName = showName;
	}
	public Integer getSystem() {
		return system;
	}
	public void setSystem(Integer system) {
		this.system = system;
	}
	public Set getFields() {
		return fields;
	}
	public void setFields(Set fields) {
		this.fields = fields;
	}
	/**
	 * Sets the back reference before adding; a null field throws IllegalArgumentException. A field
	 * that is already in the set is not added twice, but its table is still set.
	 */
	public void addField(Field field) {
		if (field == null)
			throw new IllegalArgumentException("Null Field");
		field.setTable(this);
		fields.add(field);
	}
}
