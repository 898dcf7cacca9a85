/*
 * List action for Role rows in the u_role table. When an orgId has been set, it pages through that
 * organization's roles through IRoleService. Otherwise it pages through every role, highest id
 * first, through coreService.
 */
package com.ralralia.user.webwork.action;

import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.ProtectedListAction;
import com.ralralia.user.domain.Role;
import com.ralralia.user.service.IRoleService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListRoleAction extends ProtectedListAction {
    private static final Log log = LogFactory.getLog(ListRoleAction.class);
    
    private static final String TABLE_NAME = "u_role";
    
    /**
     * Null unless set; it chooses between the per-org query and the full list in getInitResult.
     */
    private Integer orgId;
    
    private PaginationSupport roleResult;

    private IRoleService service;

    public String getTableName() {
        return TABLE_NAME;
    }

    public Class getPersistentClass() {
        return Role.class;
    }

    public PaginationSupport getInitResult() {
        // Only a set orgId uses the injected role service, so setRoleService is needed for that
        // path alone.
        if (orgId != null) {
            return service.getAllRoleByOrg(orgId, this.getPageNum());
        }
        String hql = "from Role role  order by role.id desc";
        
        return coreService.find(hql, this.getPageNum());
    }
    
    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }
    
    public Integer getOrgId() {
        return orgId;
    }

    public IRoleService getRoleService() {
        return service;
    }

    public void setRoleService(IRoleService service) {
        this.service = service;
    }

}
