/*
 * Groups a named set of function, field and record permissions and the roles that hold it. Each
 * add method for a child permission rejects null, points the child back at this Permission and
 * then adds it. All four sets are LinkedHashSets, so insertion order is kept and duplicates follow
 * the children's equals.
 */
package com.ralralia.user.domain;

import com.ralralia.core.domain.Entity;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 权限实体类
 * 
 */

public class Permission extends Entity {
	/*权限名称*/
	private String name;
	/*与角色具有多对多关联关系*/
	private Set roles = new LinkedHashSet(); 			//Role permsions are mapped to
	/*功能权限*/
	private Set funcPerms = new LinkedHashSet();	//mapped to FunctionPermissions
	/*字段权限*/
	private Set fieldPerms = new LinkedHashSet(); 	//mapped to FieldPermissions
	/*记录权限*/
	private Set recordPerms = new LinkedHashSet();	//mapped to RecordPermissions
	
	public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public Set getRoles() {
        return roles;
    }
    public void setRoles(Set roles) {
        this.roles = roles;
    }
    /**
     * Unlike the add methods for child permissions, this does not set any back-reference on the
     * role, and null is not rejected here.
     */
    public void addRole(Role role) {
        roles.add(role);
    }
//	field perms
	public Set getFieldPerms() {
        return fieldPerms;
    }
    public void setFieldPerms(Set fieldPerms) {
        this.fieldPerms = fieldPerms;
    }
    public void addFieldPerm(FieldPermission perm) {
        if (perm == null) {
            throw new IllegalArgumentException("Null FieldPermission");
        }
        // The back-reference is set before insertion so that the child's perm is already this
        // Permission once it is in the set.
        perm.setPerm(this);
        this.fieldPerms.add(perm);
    }
//	function perms
    public Set getFuncPerms() {
        return funcPerms;
    }
    /**
     * Replaces the set reference itself; addFuncPerm then adds to whatever set was passed in.
     */
    public void setFuncPerms(Set funcPerms) {
        this.funcPerms = funcPerms;
    }
    public void addFuncPerm(FunctionPermission perm) {
        if (perm == null) {
            throw new IllegalArgumentException("Null FunctionPermission!");
        }
        perm.setPerm(this);
        this.funcPerms.add(perm);
    }
//	record perms
    public void addRecordPerm(RecordPermission perm) {
        if (perm == null) {
            throw new IllegalArgumentException("Null RecordPermission!");
        }
        perm.setPerm(this);
        this.recordPerms.add(perm);
    }
    public Set getRecordPerms() {
        return recordPerms;
    }
    public void setRecordPerms(Set recordPerms) {
        this.recordPerms = recordPerms;
    }

   
}
