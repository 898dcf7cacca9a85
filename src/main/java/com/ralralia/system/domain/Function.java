/*
 * Mapped bean for a menu function in a tree of parent and child functions. addChildFunction keeps
 * both sides of the link in step when moving a child. getRoot climbs the parents to the
 * first-level function.
 */
package com.ralralia.system.domain;

import com.ralralia.core.domain.Entity;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 功能(菜单)实体类,一级功能的父功能id为0
 * 
 */

public class Function extends Entity {

	private String name;		//名称
	private String link;		//链接
	private Integer level;		//层次:1、2、3
	private String state;		//状态:"1"可用,"0"禁用
	private Integer seq;		//排序号
	private Function parent;	//父功能
	private Set childs;			//子功能

	public Function() {
		// The child set is created here, so getChilds never returns null on a new instance unless
		// setChilds is given null.
		childs = new LinkedHashSet();
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public Integer getLevel() {
		return level;
	}
	public void setLevel(Integer level) {
		this.level = level;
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
	public Function getParent() {
		return parent;
	}
	public void setParent(Function parent) {
		this.parent = parent;
	}
	public Set getChilds() {
		return childs;
	}
	public void setChilds(Set childs) {
		this.childs = childs;
	}
	/**
	 * Moves a child under this function: it is first removed from its old parent's set, then
	 * linked both ways here. For example, moving C from A to B leaves C in B's set only. A null
	 * child throws IllegalArgumentException.
	 */
	public void addChildFunction(Function childFunction) {
		if (childFunction == null)
			throw new IllegalArgumentException("Null Function");
		if (childFunction.getParent() != null)
			childFunction.getParent().getChilds().remove(childFunction);
		childFunction.setParent(this);
		childs.add(childFunction);
	}
	/**
	 * 取所属的一级功能(父功能id为0者)
	 */
	public Function getRoot() {
		// Recurses up until the parent's id equals 0: for C under B under A, with A's parent id 0,
		// it returns A. Every chain must end at a parent with id 0, because a null parent or null
		// id throws NullPointerException.
		if (getParent().getId().equals(new Integer(0)))
			return this;
		return getParent().getRoot();
	}
}
