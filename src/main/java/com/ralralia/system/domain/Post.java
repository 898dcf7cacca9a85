/*
 * Mapped bean for one node in a position tree. It refers to its parent node and its tree by plain
 * Integer ids, with an enable flag and two limits on how many levels a case can move upward.
 */
package com.ralralia.system.domain;

import com.ralralia.core.domain.Entity;

/**
 * 岗位树节点实体类,parent为父岗位id,不大于0表示根
 * 
 */

public class Post extends Entity {

	private String name;			//名称
	/**
	 * An id, not an object reference, so walking up the tree means loading each parent by id.
	 */
	private Integer parent;			//父岗位id
	private Integer enable;			//1为启用
	/**
	 * Both limits are nullable Integers; nothing here checks that minlevel is not above maxlevel.
	 */
	private Integer maxlevel;		//向上流转的最大级数
	private Integer minlevel;		//向上流转的最小级数
	private Integer positionCaseId;	//所属岗位树id

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getParent() {
		return parent;
	}
	public void setParent(Integer parent) {
		this.parent = parent;
	}
	public Integer getEnable() {
		return enable;
	}
	public void setEnable(Integer enable) {
		this.enable = enable;
	}
	public Integer getMaxlevel() {
		return maxlevel;
	}
	public void setMaxlevel(Integer maxlevel) {
		this.maxlevel = maxlevel;
	}
	public Integer getMinlevel() {
		return minlevel;
	}
	public void setMinlevel(Integer minlevel) {
		this.minlevel = minlevel;
	}
	public Integer getPositionCaseId() {
		return positionCaseId;
	}
	public void setPositionCaseId(Integer positionCaseId) {
		this.positionCaseId = positionCaseId;
	}
}
