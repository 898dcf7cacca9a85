/*
 * List action that pages through the child organizations of one parent through IOrgService. The
 * parent defaults to id 0 when none is posted. backId is carried alongside the parent so a page
 * can send it back with its next request.
 */
package com.ralralia.user.webwork.action;

import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.ProtectedListAction;
import com.ralralia.user.domain.Org;
import com.ralralia.user.service.IOrgService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListOrgAction extends ProtectedListAction {
    private static final Log log = LogFactory.getLog(ListOrgAction.class);
    private static final String TABLE_NAME = "u_org";
    private IOrgService service;
    /**
     * The default parent id is 0; which organizations count as its children is decided by
     * getChildOrgList.
     */
    private Integer parentId = new Integer(0);
    /**
     * Only stored and returned here; it takes no part in the query.
     */
    private Integer backId = new Integer(0);
    

    public String getTableName() {
        return TABLE_NAME;
    }

    public Class getPersistentClass() {
        return Org.class;
    }

    public PaginationSupport getInitResult() {
        // The service must be injected through setOrgService before the first page is built,
        // because getInitResult calls it directly.
        return service.getChildOrgList(parentId, this.getPageNum());
    }
    
    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }
    
    public Integer getBackId() {
        return backId;
    }

    public void setBackId(Integer backId) {
        this.backId = backId;
    }
    
    public IOrgService getOrgService() {
        return service;
    }

    public void setOrgService(IOrgService service) {
        this.service = service;
    }
}
