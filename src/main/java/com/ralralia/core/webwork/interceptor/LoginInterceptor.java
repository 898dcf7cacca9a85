/*
 * XWork interceptor that copies the session's logged-in user into the RemoteUser holder for the
 * length of the action call. It clears the holder in a finally block, so the value does not
 * outlive the invocation on a pooled thread.
 */
package com.ralralia.core.webwork.interceptor;

import com.opensymphony.xwork.ActionInvocation;
import com.opensymphony.xwork.interceptor.Interceptor;
import com.ralralia.user.domain.User;
import com.ralralia.user.util.RemoteUser;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 用于将登录的用户设置到ThreadLocal中。
 *
 */
public class LoginInterceptor implements Interceptor {
	private static final Log log = LogFactory.getLog(LoginInterceptor.class);
    public void destroy() {
    }
    
    public void init() {
    }
    
    public String intercept(ActionInvocation invocation) throws Exception{
    	//获得已登录的用户
    	User userObject = (User)invocation.getInvocationContext().getSession().get("_USER_LOGIN_");
    	
    	//将用户设置到ThreadLocal中
    	if(userObject != null){
    		// With no user in the session the holder is not written here, but the finally clear
    		// still runs.
    		RemoteUser.set(userObject);  
    	}
    	
    	//执行下一个处理,之后清除ThreadLocal,以免线程池中的线程把该用户带到下一个请求
    	try {
    		return invocation.invoke();
    	} finally {
    		RemoteUser.set(null);
    	}
    }
}
