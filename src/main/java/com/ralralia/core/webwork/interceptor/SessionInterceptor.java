/*
 * Stops any action whose session lacks "_USER_LOGIN_" by returning the "nosession" result name
 * instead of invoking it. Otherwise the invocation continues normally.
 */
package com.ralralia.core.webwork.interceptor;

import com.opensymphony.xwork.ActionInvocation;
import com.opensymphony.xwork.interceptor.Interceptor;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 判断用户是否登录。
 */
public class SessionInterceptor implements Interceptor {
  /**
   * 当用户没有登录时，返回名为 nosession 的字符串。
   */
  public static final String NOSESSION = "nosession";

  /**
   * 日志
   */
  private static final Log log = LogFactory.getLog(SessionInterceptor.class);

  public void destroy() {
  }

  public void init() {
  }

  public String intercept(ActionInvocation invocation) throws Exception {
    Object userObject = invocation.getInvocationContext().getSession().get("_USER_LOGIN_");

    // Only presence is tested; the stored object's type is not checked.
    if (userObject == null) {
      return NOSESSION;
    }

    return invocation.invoke();
  }
}
