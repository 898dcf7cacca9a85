/*
 * Compares function permissions by persistent id when both sides have one, and otherwise by the
 * pair of function code and operation code, so a Permission's LinkedHashSet keeps only one unsaved
 * entry per code pair. hashCode follows the same fields, using the id only while both codes are
 * null and the object's identity when nothing is set.
 */
package com.ralralia.user.domain;

import com.ralralia.core.domain.Entity;

/**
 * 功能权限实体类
 * 
 */

public  class FunctionPermission extends Entity  {
	
	private Integer functionid;	//功能编码
	private Integer opid;		//操作编码
	private Permission perm;	//所属权限
	
	public Integer getFunctionid() {
        return functionid;
    }
    public void setFunctionid(Integer fid) {
        functionid = fid;
    }
    public Integer getOpid() {
        return opid;
    }
    public void setOpid(Integer op) {
        opid = op;
    }
    public void setPerm(Permission perm) {
        this.perm = perm;
    }
    public Permission getPerm() {
        return perm;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof FunctionPermission)) {
            return false;
        }
        FunctionPermission temp = (FunctionPermission) o;

        // The id decides equality only when both objects have been given one; if either id is null
        // the comparison falls through to the codes.
        if (this.getId() != null && temp.getId() != null) {
            return this.getId().equals(temp.getId());
        }
        
        // Without an id, both codes must be present on both sides, so two objects that have only
        // one of the codes are never equal.
        if ((this.functionid == null) || (temp.getFunctionid() == null)) {
            return false;
            
        } else if (this.opid == null || temp.getOpid() == null){
            return false;
        } else if (!this.opid.equals(temp.getOpid()) || !(this.functionid.equals(temp.getFunctionid()))) {
            return false;
        } 

        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // An id is used only when neither code is set.
        if (this.getId() != null && this.opid == null && this.functionid == null) {
            return this.getId().hashCode();
        }
        
        if ((this.opid == null) && (this.functionid == null)) {
            return System.identityHashCode(this);
        } else if ((this.opid != null) && (this.functionid == null)) {
            return this.opid.hashCode();
        }
        else if ((this.opid == null) && (this.functionid != null)) {
            return this.functionid.hashCode();
        }

        // Combines both codes, e.g. opid 2 and functionid 5 give 2 + 7 * 5 = 37, because Integer
        // hashes to its own value.
        int result = this.opid.hashCode();

        result = result + 7 * this.functionid.hashCode();

        return result;
    }
}
