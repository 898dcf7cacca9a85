/*
 * Removes permissions after first unlinking them from every role that holds them. Both paths walk
 * the permission's roles and take the permission out of each role's permission set before calling
 * the inherited remove.
 */
package com.ralralia.user.service.impl;

import com.ralralia.core.service.impl.CoreServiceImpl;
import com.ralralia.user.domain.Permission;
import com.ralralia.user.domain.Role;
import com.ralralia.user.service.IPermissionService;

import java.util.Iterator;
import java.util.List;

public class PermissionServiceDefaultImpl extends CoreServiceImpl implements IPermissionService {

    public Class getPersistentClass() {
        return Permission.class;
    }
    
    public boolean batchRemovePermission(List deleteList)  {
        boolean result = true;
        
        Iterator iter = deleteList.iterator();
        while(iter.hasNext()) {
            Permission  perm = (Permission)iter.next();
            Iterator iter1 = perm.getRoles().iterator();
            while(iter1.hasNext()) {
                Role  role = (Role)iter1.next();
                // Removes the link from the role's side of the many-to-many association before the
                // permission itself is deleted.
                role.getPermissions().remove(perm);
            }
        }
        super.batchRemove(deleteList);
        
        // Always true; the method has no failure path that returns false.
        return result;
    }
    
    public boolean removePermission(Permission perm) {
        boolean result = true;
        
        Iterator iter1 = perm.getRoles().iterator();
        while(iter1.hasNext()) {
            Role  role = (Role)iter1.next();
            role.getPermissions().remove(perm);
        }
        super.remove(perm);
        
        return result;
    }
}
