/*
 * Finds roles by organisation through a named query and removes roles by delegating to the
 * inherited remove methods.
 */
package com.ralralia.user.service.impl;

import com.ralralia.core.service.impl.CoreServiceImpl;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.user.domain.Role;
import com.ralralia.user.service.IRoleService;

import java.util.List;

public class RoleServiceDefaultImpl extends CoreServiceImpl implements IRoleService {

    public Class getPersistentClass() {
        return Role.class;
    }
    
    public List getAllRoleByOrg(Integer orgId) {
        return findByNamedQuery("findAllRoleByOrg", orgId);
    }
    
    public PaginationSupport getAllRoleByOrg(Integer orgId,int pNum) {
        // Same query as the list version, returned one page at a time by page number.
        return findByNamedQuery("findAllRoleByOrg", orgId,pNum);
    }
    
    public boolean batchRemoveRole(List deleteList) {
        boolean result = true;
        
        // Roles are removed with no extra cleanup of links to users or permissions.
        super.batchRemove(deleteList);
        
        // Always true.
        return result;
    }
    
    public boolean removeRole(Role role) {
        boolean result = true;
        super.remove(role);
        
        return result;
    }
}
