/*
 * Holds a user group: a name plus a set of roles that starts empty, keeps insertion order, and is
 * swapped out whole by setRoles.
 */
package com.ralralia.user.domain;

import com.ralralia.core.domain.Entity;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 用户组实体类
 * 
 */

public class Group extends Entity {
	
	private String name;	//组名称
	private Set roles = new LinkedHashSet();	//组角色
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Set getRoles() {
		return roles;
	}
	public void setRoles(Set roles) {
		this.roles = roles;
	}
}
