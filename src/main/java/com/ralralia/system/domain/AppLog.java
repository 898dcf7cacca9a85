/*
 * Bean for one application log entry on top of Entity; the five text properties are stored and
 * returned without any checks or conversion.
 */
package com.ralralia.system.domain;

import com.ralralia.core.domain.Entity;

/**
 * 应用日志实体类
 * 
 */

public class AppLog extends Entity {

	/**
	 * Holds the user name as text, whereas Log.creator holds a numeric user id.
	 */
	private String creator;		//操作人(用户名)
	private String module;		//模块
	private String op;			//操作
	private String content;		//内容
	/**
	 * Kept as text, so it sorts as a string; the fixed-width, zero-padded pattern keeps that order
	 * the same as time order.
	 */
	private String createTime;	//时间,格式yyyy-MM-dd:HH:mm

	public String getCreator() {
		return creator;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public String getModule() {
		return module;
	}
	public void setModule(String module) {
		this.module = module;
	}
	public String getOp() {
		return op;
	}
	public void setOp(String op) {
		this.op = op;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
