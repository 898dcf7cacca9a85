/*
 * Servlet filter that, when the session holds a logged-in user under "_USER_LOGIN_", looks up that
 * user's entry in the field-permission map held by FieldPermissionGather and exposes it as the
 * request attribute "fieldPerm". Every request, with or without a user, is then passed down the
 * chain.
 */
package com.ralralia.core.webwork.filter;

import com.ralralia.user.domain.User;
import com.ralralia.user.util.FieldPermissionGather;

import java.io.IOException;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * 字段权限组件.
 * 将当前登录用户的字段权限放入REQUEST中,
 * REQUEST中的键为fieldPerm,其值为该用户的字段权限(Map)。
 */
public class FieldPermissionFilter implements Filter {

	public void init(FilterConfig filterInput) throws ServletException {
		//NOT DO ANY THING.
	}

	public void destroy() {
		//NOT DO ANY THING.
	}

	public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
		//将字段权限加载到REQUEST中.
		HttpServletRequest servletRequest = (HttpServletRequest)req;
		User user = (User)servletRequest.getSession().getAttribute("_USER_LOGIN_");
		if(user != null){
			// The lookup is keyed by user id. A user with no entry yields null, and setAttribute
			// with a null value leaves "fieldPerm" unset.
			Map userFieldPerm = (Map)FieldPermissionGather.getFieldPermissionSet().get(user.getId());
			servletRequest.setAttribute("fieldPerm",userFieldPerm);
		}
		chain.doFilter(req,res);
	}
}
