/*
 * Mapped bean for a position type with a name and an abbreviation.
 */
package com.ralralia.system.domain;

import com.ralralia.core.domain.Entity;

/**
 * 岗位类型实体类
 * 
 */

public class Position extends Entity {

	private String name;	//名称
	private String abbr;	//缩写

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAbbr() {
		return abbr;
	}
	public void setAbbr(String abbr) {
		this.abbr = abbr;
	}
}
