/*
 * Mapped bean for one column of a mapped table: its database name, display name, type, an optional
 * link to a dictionary, and its owning table.
 */
package com.ralralia.system.domain;

import com.ralralia.core.domain.Entity;

/**
 * 字段实体类,name为数据库中的字段名
 * 
 */

public class Field extends Entity {

	private String name;		//字段名
	private String showName;	//显示名
	private String type;		//类型,如string、integer、date
	/**
	 * Defaults to FALSE, so it is non-null unless explicitly set to null.
	 */
	private Boolean fromDict = Boolean.FALSE;	//是否取自字典
	/**
	 * Held as text, although entity ids elsewhere in these classes are Integer.
	 */
	private String dictId;		//字典id
	/**
	 * setTable alone does not add the field to the table's set; MappingTable.addField sets both
	 * sides.
	 */
	private MappingTable table;	//所属表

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
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public Boolean getFromDict() {
		return fromDict;
	}
	public void setFromDict(Boolean fromDict) {
		this.fromDict = fromDict;
	}
	public String getDictId() {
		return dictId;
	}
	public void setDictId(String dictId) {
		this.dictId = dictId;
	}
	public MappingTable getTable() {
		return table;
	}
	public void setTable(MappingTable table) {
		this.table = table;
	}
}
