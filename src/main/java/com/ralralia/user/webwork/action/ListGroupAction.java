/*
 * List action that pages through all Group rows, highest id first, and reports u_group as its
 * table name and Group as its entity class.
 */
package com.ralralia.user.webwork.action;

import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.ProtectedListAction;
import com.ralralia.user.domain.Group;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListGroupAction extends ProtectedListAction {
    private static final Log log = LogFactory.getLog(ListGroupAction.class);
    private static final String TABLE_NAME = "u_group";

    public String getTableName() {
        return TABLE_NAME;
    }

    public Class getPersistentClass() {
        return Group.class;
    }

    public PaginationSupport getInitResult() {
        // getPageNum picks which page of this descending-id order is returned; the HQL has no
        // filter, so every group appears on some page.
        String hql = "from Group g  order by g.id desc";        
        return coreService.find(hql, this.getPageNum());
    }
}
