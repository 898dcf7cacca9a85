/*
 * List action that pages through Permission rows, highest id first. It passes the HQL and the
 * logged-in user to coreService.findBy through a QueryObject instead of running the query
 * directly.
 */
package com.ralralia.user.webwork.action;

import com.opensymphony.xwork.ActionContext;
import com.ralralia.core.query.QueryObject;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.ProtectedListAction;
import com.ralralia.user.domain.Permission;
import com.ralralia.user.domain.User;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListPermissionAction extends ProtectedListAction {
    private static final Log log = LogFactory
            .getLog(ListPermissionAction.class);

    private static final String TABLE_NAME = "u_permission";

    public String getTableName() {
        return TABLE_NAME;
    }

    public Class getPersistentClass() {
        return Permission.class;
    }

    public PaginationSupport getInitResult() {
		String hql = "from Permission permission  order by permission.id desc";
		
		QueryObject object = new QueryObject();
		object.setPersistentClass(Permission.class);
		object.setQueryCondition(hql);
		
		// The user is read from the session under the key _USER_LOGIN_. When no one is logged in
		// the entry is absent and findBy receives null.
		User user = (User)ActionContext.getContext().getSession().get("_USER_LOGIN_");
		return coreService.findBy(user, object, this.getPageNum());
    }
    
}
