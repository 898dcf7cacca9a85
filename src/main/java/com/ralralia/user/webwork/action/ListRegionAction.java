/*
 * List action that pages through the child regions of one parent through IRegionService. The
 * parent defaults to id 0 when none is posted. backId is stored beside it so a page can carry a
 * way back.
 */
package com.ralralia.user.webwork.action;

import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.ProtectedListAction;
import com.ralralia.user.domain.Region;
import com.ralralia.user.service.IRegionService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListRegionAction extends ProtectedListAction {
    private static final Log log = LogFactory.getLog(ListRegionAction.class);
    private static final String TABLE_NAME = "u_region";
    /**
     * The default parent id is 0; which regions count as its children is decided by
     * getChildRegionList.
     */
    private Integer parentId = new Integer(0);
    /**
     * Only stored and returned here; it takes no part in the query.
     */
    private Integer backId = new Integer(0);
    private IRegionService service;

    public String getTableName() {
        return TABLE_NAME;
    }

    public Class getPersistentClass() {
        return Region.class;
    }
    
    public PaginationSupport getInitResult() {
        // The service must be injected through setRegionService first, because getInitResult calls
        // it directly.
        return service.getChildRegionList(parentId, this.getPageNum());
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

    public IRegionService getRegionService() {
        return service;
    }

    public void setRegionService(IRegionService service) {
        this.service = service;
    }
}
