/*
 * Models a region tree in which each node keeps a parent link and an insertion-ordered set of
 * children. addChildRegion keeps both sides consistent by detaching the child from its previous
 * parent's set before attaching it here.
 */
package com.ralralia.user.domain;

import com.ralralia.core.domain.Entity;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 *区域实体类
 * 
 */

public class Region extends Entity {
	
	private Region parent;
	private Set childs;
	private String bm;
	private String name;
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public Region()  
    {  
            childs = new LinkedHashSet();  
    } 
    public Region getParent() {
        return parent;
    }
    public void setParent(Region parent) {
        this.parent = parent;
    }
    public Set getChilds() {
        return childs;
    }
    /**
     * Private, so outside code cannot replace the child set and can change it only through the set
     * returned by getChilds or through addChildRegion.
     */
    private void setChilds(Set childs) {
        this.childs = childs;
    }
    public void addChildRegion(Region childRegion) {
        if (childRegion == null)
            throw new IllegalArgumentException("Null Region");
        // Removing from the old parent first keeps a region from being listed under two parents at
        // once.
        if (childRegion.getParent() != null)
            childRegion.getParent().getChilds().remove(childRegion);
        childRegion.setParent(this);
        childs.add(childRegion);
    }
    public String getBm() {
        return bm;
    }
    public void setBm(String bm) {
        this.bm = bm;
    }

}
