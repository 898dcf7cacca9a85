/*
 * Plain entity for an operation, with a getter and setter per field and no validation on any of
 * them.
 */
package com.ralralia.user.domain;

import com.ralralia.core.domain.Entity;

/**
 * 操作实体类
 * 
 */

public class Operation extends Entity {
	
	private String name;	//操作名称
	private String abbr;	//操作缩写(a,d,u,q...)
	/**
	 * This is a primitive int, so an unset sequence reads as 0 rather than null, unlike the
	 * Integer system flag.
	 */
	private int seq;		//排序号
	private Integer system;	//系统操作:1是,0否
	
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
	public int getSeq() {
		return seq;
	}
	public void setSeq(int seq) {
		this.seq = seq;
	}
	public Integer getSystem() {
		return system;
	}
	public void setSystem(Integer system) {
		this.system = system;
	}
}
