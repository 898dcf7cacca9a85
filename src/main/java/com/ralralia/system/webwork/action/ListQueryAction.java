/*
 * Supplies the paged list of saved query conditions owned by the logged-in user, newest first by
 * id, with the table name and persistent class reported to the base list action.
 */
package com.ralralia.system.webwork.action;

import com.opensymphony.xwork.ActionContext;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.ProtectedListAction;
import com.ralralia.system.domain.QueryCond;
import com.ralralia.user.domain.User;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * <p>Description: 查询列表页面</p>
 * 
 */
public class ListQueryAction extends ProtectedListAction {
	private static final Log log=LogFactory.getLog(ListQueryAction.class);
	private static final String TABLE_NAME = "t_queryCond";

	public String getTableName() {
		return TABLE_NAME;
	}

	public Class getPersistentClass() {
		return QueryCond.class;
	}

	public PaginationSupport getInitResult() {

		User currentUser = (User) ActionContext.getContext().getSession()
				.get("_USER_LOGIN_");
		// No user under "_USER_LOGIN_" in the session leaves currentUser null and makes this call
		// throw.
		Integer userId = currentUser.getId();
		String hql = "from QueryCond query where query.userId = " + userId
				+ " order by query.id desc";
		// Only rows whose userId equals the current user's id are returned.
		return coreService.find(hql, getPageNum());

	}
}
