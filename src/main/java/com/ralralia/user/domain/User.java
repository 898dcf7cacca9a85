/*
 * Represents a login account with display settings, its Org, and sets of roles and groups. Both
 * sets start empty and keep insertion order. Every setter stores the given reference as-is with no
 * checks.
 */
package com.ralralia.user.domain;

import com.ralralia.core.domain.Entity;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 用户实体类
 * 
 */

public class User extends Entity {
	
	private String logName;		//登录名
	private String name;		//用户姓名
	private String password;	//密码(加密后)
	private String type;		//用户类型
	private Integer style;		//界面风格
	private Integer userPage;	//默认首页(功能编号)
	private Org org;			//所属机构
	private Set roles = new LinkedHashSet();	//用户角色
	private Set groups = new LinkedHashSet();	//用户所属组
	
	public String getLogName() {
		return logName;
	}
	public void setLogName(String logName) {
		this.logName = logName;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public Integer getStyle() {
		return style;
	}
	public void setStyle(Integer style) {
		this.style = style;
	}
	public Integer getUserPage() {
		return userPage;
	}
	public void setUserPage(Integer userPage) {
		this.userPage = userPage;
	}
	public Org getOrg() {
		return org;
	}
	public void setOrg(Org org) {
		this.org = org;
	}
	public Set getRoles() {
		return roles;
	}
	public void setRoles(Set roles) {
		this.roles = roles;
	}
	/**
	 * Adds to whichever roles set is current, including one passed in through setRoles. The role's
	 * own users set is left unchanged. A role the set already considers equal is not added a
	 * second time.
	 */
	public void addRole(Role role) {
		roles.add(role);
	}
	public Set getGroups() {
		return groups;
	}
	public void setGroups(Set groups) {
		this.groups = groups;
	}
}
