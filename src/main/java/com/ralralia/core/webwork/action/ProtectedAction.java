/*
 * Base action whose permission checks read the user stored in the session under "_USER_LOGIN_".
 * That user is passed, with a function code and optionally an operation name, to the injected
 * SecurityService.
 */
package com.ralralia.core.webwork.action;

import com.opensymphony.xwork.ActionContext;
import com.ralralia.core.security.SecurityService;
import com.ralralia.user.domain.User;

/**
 * 需要权限检查的Action基类,按会话中的当前用户检查功能与操作权限
 */
public abstract class ProtectedAction extends BaseAction implements Protected {

	/**
	 * Set through the setter, normally by the by-name autowiring of the object factory; it must be
	 * set before either hasPermission is called.
	 */
	private SecurityService securityService;

	public SecurityService getSecurityService() {
		return securityService;
	}

	public void setSecurityService(SecurityService securityService) {
		this.securityService = securityService;
	}

	public boolean hasPermission(Integer funcCode) {
		return securityService.hasPermission(getLoginUser(), funcCode);
	}

	public boolean hasPermission(Integer funcCode, String opName) {
		return securityService.hasPermission(getLoginUser(), funcCode, opName);
	}

	private User getLoginUser() {
		// Null when no user is in the session; that null is passed on to the security service
		// unchanged.
		return (User) ActionContext.getContext().getSession().get("_USER_LOGIN_");
	}
}
