/*
 * Models one node of an organisation tree, with links up through parent and down through the
 * childs set, plus the users attached to the node. Both sets start empty, keep insertion order,
 * and are replaced by reference through their setters. setParent and the childs set are
 * independent fields, so linking a node in both directions is left to the caller.
 */
package com.ralralia.user.domain;

import com.ralralia.core.domain.Entity;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 机构实体类
 * 
 */

public class Org extends Entity {
	
	private String name;	//机构名称
	private String bm;		//机构编码(含上级编码)
	private String locbm;	//本级编码
	private Integer level;	//层级,顶级为0
	private Org parent;		//上级机构,顶级机构的上级编号为0
	private Set childs = new LinkedHashSet();	//下级机构
	private Set users = new LinkedHashSet();	//机构用户
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getBm() {
		return bm;
	}
	public void setBm(String bm) {
		this.bm = bm;
	}
	public String getLocbm() {
		return locbm;
	}
	public void setLocbm(String locbm) {
		this.locbm = locbm;
	}
	public Integer getLevel() {
		return level;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	public Org getParent() {
		return parent;
	}
	public void setParent(Org parent) {
		this.parent = parent;
	}
	public Set getChilds() {
		return childs;
	}
	public void setChilds(Set childs) {
		this.childs = childs;
	}
	public Set getUsers() {
		return users;
	}
	public void setUsers(Set users) {
		this.users = users;
	}
}
