/*
 * Removes permissions singly or in batches.
 */
package com.ralralia.user.service;

import com.ralralia.core.service.ICoreService;
import com.ralralia.user.domain.Permission;

import java.util.List;

public interface IPermissionService extends ICoreService{
    
    public boolean removePermission(Permission perm);
    
    /**
     * The shown implementation detaches each permission from its roles before removing it.
     */
    public boolean batchRemovePermission(List deleteList) ;
}
