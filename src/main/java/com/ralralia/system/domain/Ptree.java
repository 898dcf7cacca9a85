/*
 * Mapped bean for a unit in the position tree, holding references to its position type and to its
 * parent unit.
 */
package com.ralralia.system.domain;

import com.ralralia.core.domain.Entity;

/**
 * 岗位机构单元实体类,根单元的父单元id为0
 * 
 */

public class Ptree extends Entity {

	private String name;		//名称
	private Position position;	//所属岗位类型
	/**
	 * A direct object reference, unlike Post.parent, which is an id.
	 */
	private Ptree parent;		//父单元

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Position getPosition() {
		return position;
	}
	public void setPosition(Position position) {
		this.position = position;
	}
	public Ptree getParent() {
		return parent;
	}
	public void setParent(Ptree parent) {
		this.parent = parent;
	}
}
