/*
 * Describes a role under an optional parent role, owned by one Org, with sets of its permissions
 * and its users. Both sets start empty and keep insertion order. A role's users set and a User's
 * roles set are separate collections, so a link has to be added on each side.
 */
package com.ralralia.user.domain;

import com.ralralia.core.domain.Entity;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 角色实体类
 * 
 */

public class Role extends Entity {
	
	private String name;	//角色名称
	private Role parent;	//上级角色,顶级为0
	private Org org;		//所属机构
	private Set permissions = new LinkedHashSet();	//角色权限
	private Set users = new LinkedHashSet();		//拥有该角色的用户
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Role getParent() {
		return parent;
	}
	public void setParent(Role parent) {
		this.parent = parent;
	}
	public Org getOrg() {
		return org;
	}
	public void setOrg(Org org) {
		this.org = org;
	}
	public Set getPermissions() {
		return permissions;
	}
	public void setPermissions(Set permissions) {
		this.permissions = permissions;
	}
	public Set getUsers() {
		return users;
	}
	public void setUsers(Set users) {
		this.users = users;
	}
}
