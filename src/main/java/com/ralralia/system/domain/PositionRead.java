/*
 * Mapped bean for a position-tree definition whose three flags are held as text codes, not
 * booleans.
 */
package com.ralralia.system.domain;

import com.ralralia.core.domain.Entity;

/**
 * 岗位树定义实体类,checkall、searchall、type为"0"时分别表示全部审核、全部查询、逐级流转
 * 
 */

public class PositionRead extends Entity {

	private String abbr;		//缩写
	private String name;		//名称
	private String checkall;	//是否全部审核
	private String searchall;	//是否全部查询
	/**
	 * Like checkall and searchall, a text code compared with "0" rather than a boolean.
	 */
	private String type;		//是否逐级流转

	public String getAbbr() {
		return abbr;
	}
	public void setAbbr(String abbr) {
		this.abbr = abbr;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCheckall() {
		return checkall;
	}
	public void setCheckall(String checkall) {
		this.checkall = checkall;
	}
	public String getSearchall() {
		return searchall;
	}
	public void setSearchall(String searchall) {
		this.searchall = searchall;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
