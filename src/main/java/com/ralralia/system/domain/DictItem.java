/*
 * Mapped bean for one dictionary item with text properties and links to its parent item, its
 * dictionary and its child items. Both sides of each link are plain properties, so keeping them in
 * step is left to the caller.
 */
package com.ralralia.system.domain;

import com.ralralia.core.domain.Entity;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 字典项实体类,根项的父项id为0
 * 
 */

public class DictItem extends Entity {

	private String name;		//名称
	private String value;		//编码
	private String abbr;		//缩写
	/**
	 * Text codes, not booleans, so comparisons are made with "1" and "0".
	 */
	private String state;		//状态:"1"有效,"0"无效
	private Integer seq;		//排序号
	/**
	 * Setting the parent does not add this item to the parent's childs set; both sides must be
	 * updated by the caller.
	 */
	private DictItem parent;	//父项
	private Dictionary dict;	//所属字典
	/**
	 * LinkedHashSet keeps insertion order; setChilds replaces the set with the given one instead
	 * of copying its elements.
	 */
	private Set childs = new LinkedHashSet();	//子项

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getAbbr() {
		return abbr;
	}
	public void setAbbr(String abbr) {
		this.abbr = abbr;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public Integer getSeq() {
		return seq;
	}
	public void setSeq(Integer seq) {
		this.seq = seq;
	}
	public DictItem getParent() {
		return parent;
	}
	public void setParent(DictItem parent) {
		this.parent = parent;
	}
	public Dictionary getDict() {
		return dict;
	}
	public void setDict(Dictionary dict) {
		this.dict = dict;
	}
	public Set getChilds() {
		return childs;
	}
	public void setChilds(Set childs) {
		this.childs = childs;
	}
}
