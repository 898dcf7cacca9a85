/*
 * Function-permission gate for actions implementing Protected. It reads the "funcCode" and
 * optional "opName" request parameters and asks the action itself whether access is allowed. When
 * access is refused, it returns the "nopermission" result name instead of invoking. Actions that
 * are not Protected go straight to invoke.
 */
package com.ralralia.core.webwork.interceptor;

import com.opensymphony.xwork.Action;
import com.opensymphony.xwork.ActionInvocation;
import com.opensymphony.xwork.interceptor.Interceptor;
import com.ralralia.core.webwork.action.Protected;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 判断功能权限的拦截器。
 */
public class PermissionInterceptor implements Interceptor {
	/**
	 * 当没有权限时，返回名为 nopermission 的字符串。
	 */
	public static final String NOPERMISSION = "nopermission";
	public static final String FUNC_CODE = "funcCode";
	public static final String OP_Abbr = "opName";
	/**
	 * 日志
	 */
	private static final Log log = LogFactory.getLog(PermissionInterceptor.class);

	public void destroy() {
	}

	public void init() {
	}

	public String intercept(ActionInvocation invocation) throws Exception {
		Action action = invocation.getAction();

		if (action instanceof Protected) {
			Map parameterMap = invocation.getInvocationContext().getParameters();
			String[] funcCodeArray = (String[]) parameterMap.get(FUNC_CODE);

			// A missing funcCode parameter denies access outright.
			if (funcCodeArray == null) {
				return NOPERMISSION;
			} else {
				// Only the first value of each parameter is used. A non-numeric funcCode makes
				// Integer.valueOf throw NumberFormatException, which propagates out of intercept.
				Integer func_code = Integer.valueOf(funcCodeArray[0]);
				String[] opNameArray = (String[]) parameterMap.get(OP_Abbr);

				// Without opName, the one-argument check covers the whole function; with opName,
				// the two-argument check covers that single operation.
				if (opNameArray == null) {
					if (!((Protected) action).hasPermission(func_code)) {
						return NOPERMISSION;
					}
				} else {
					String op_abbr = opNameArray[0];
					boolean result = ((Protected) action).hasPermission(func_code, op_abbr);

					if (!result) {
						return NOPERMISSION;
					}
				}
			}
		}

		return invocation.invoke();
	}
}
