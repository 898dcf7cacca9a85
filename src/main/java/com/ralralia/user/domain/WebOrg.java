/*
 * Flat organisation record for web service exchange. In place of the Org parent reference it
 * carries parentId, and it has no child or user sets, so it holds no object graph to follow. Every
 * field is a nullable wrapper or a String.
 */
package com.ralralia.user.domain;

/**
 * WEB服务用的机构对象
 * 
 */

public class WebOrg {
	
	private Integer id;
	private String name;
	private String bm;
	private String locbm;
	private Integer level;
	private Integer parentId;	//上级机构ID
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getBm() {
		return bm;
	}
	public void setBm(String bm) {
		this.bm = bm;
	}
	public String getLocbm() {
		return locbm;
	}
	public void setLocbm(String locbm) {
		this.locbm = locbm;
	}
	public Integer getLevel() {
		return level;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	public Integer getParentId() {
		return parentId;
	}
	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}
}
