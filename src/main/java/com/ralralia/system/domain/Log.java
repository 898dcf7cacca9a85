/*
 * Mapped bean for one system log entry with its text, numeric level and its display name, creation
 * time as text, and the creating user's id and name.
 */
package com.ralralia.system.domain;

import com.ralralia.core.domain.Entity;

/**
 * 系统日志实体类
 * 
 */

public class Log extends Entity {

	private String content;		//内容
	private Integer type;		//类型:1 debug,2 info,3 warn,4 error
	/**
	 * Stored beside type; nothing here keeps the two in step when one changes.
	 */
	private String typeName;	//类型名称
	private String createTime;	//时间,格式yyyy-MM-dd:HH:mm
	/**
	 * A numeric user id, unlike AppLog.creator, which holds a user name.
	 */
	private Integer creator;	//操作人id
	private String creatorName;	//操作人姓名

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public Integer getCreator() {
		return creator;
	}
	public void setCreator(Integer creator) {
		this.creator = creator;
	}
	public String getCreatorName() {
		return creatorName;
	}
	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}
}
