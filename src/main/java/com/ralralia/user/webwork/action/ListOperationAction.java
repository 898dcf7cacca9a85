/*
 * List action that pages through Operation rows for the u_operation table, restricted to
 * non-system operations and ordered by highest id first.
 */
package com.ralralia.user.webwork.action;

import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.ProtectedListAction;
import com.ralralia.user.domain.Operation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListOperationAction extends ProtectedListAction {
    private static final Log log = LogFactory.getLog(ListOperationAction.class);
    private static final String TABLE_NAME = "u_operation";

    public String getTableName() {
        return TABLE_NAME;
    }

    public Class getPersistentClass() {
        return Operation.class;
    }

    public PaginationSupport getInitResult() {
        // Only rows whose system value is 0 are listed, so operations with any other system value
        // never appear on these pages.
        String hql = "from Operation op where op.system=0 order by op.id desc";
              
        return coreService.find(hql, this.getPageNum());
    }
}
