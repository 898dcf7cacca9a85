/*
 * Flat user record for web service exchange. It keeps the plain User fields and an explicit id,
 * swaps the Org reference for orgId, and drops the roles and groups sets. Each field is stored and
 * returned exactly as given; nothing checks that logName, password or orgId is present.
 */
package com.ralralia.user.domain;

/**
 * WEB服务用的用户对象
 * 
 */

public class WebUser {
	
	private Integer id;
	private String logName;
	private String name;
	private String password;
	private String type;
	private Integer style;
	private Integer userPage;
	private Integer orgId;	//所属机构ID
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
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
	public Integer getOrgId() {
		return orgId;
	}
	public void setOrgId(Integer orgId) {
		this.orgId = orgId;
	}
}
