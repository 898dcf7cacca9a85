/*
 * Mapped bean registering a service by name, address and remark, all plain text.
 */
package com.ralralia.system.domain;

import com.ralralia.core.domain.Entity;

/**
 * 服务登记实体类
 * 
 */

public class ServiceDataBase extends Entity {

	private String name;	//服务名称
	private String url;		//服务地址
	private String remark;	//说明

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
