/*
 * Links one user to a position unit and a position type through plain Integer ids rather than
 * object references, so loading the related rows is up to the caller.
 */
package com.ralralia.system.domain;

import com.ralralia.core.domain.Entity;

/**
 * 人员岗位分配实体类
 * 
 */

public class Assignment extends Entity {

	private Integer userId;			//用户id
	private Integer positionId;		//岗位(机构单元)id
	private Integer positionCaseId;	//岗位类型id

	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public Integer getPositionId() {
		return positionId;
	}
	public void setPositionId(Integer positionId) {
		this.positionId = positionId;
	}
	public Integer getPositionCaseId() {
		return positionCaseId;
	}
	public void setPositionCaseId(Integer positionCaseId) {
		this.positionCaseId = positionCaseId;
	}
}
