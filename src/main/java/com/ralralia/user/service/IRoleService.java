package com.ralralia.user.service;

import com.ralralia.core.service.ICoreService;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.user.domain.Role;

import java.util.List;

/**
 * Lists roles by organisation, either in full or paged, and removes roles singly or in batches.
 */
public interface IRoleService extends ICoreService {
    
    public List getAllRoleByOrg(Integer orgId);
    
    public PaginationSupport getAllRoleByOrg(Integer orgId,int pNum);
    
    /**
     * The shown implementation always returns true.
     */
    public boolean removeRole(Role role);
    
    public boolean batchRemoveRole(List deleteList) ;
    
    
}
