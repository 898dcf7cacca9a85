/*
 * Interceptor that fills an empty session before invoking the action. When "_USER_LOGIN_" is
 * absent, it builds a fixed user with id 1, style 1, type "1" and org id 1, and stores it under
 * "_USER_LOGIN_". It also stores a fixed Style under "_USER_STYLE_". Sessions that already hold a
 * user are left as they are, so any later check that reads "_USER_LOGIN_" finds a user.
 */
package com.ralralia.core.webwork.interceptor;

import com.opensymphony.xwork.ActionContext;
import com.opensymphony.xwork.ActionInvocation;
import com.opensymphony.xwork.interceptor.Interceptor;
import com.ralralia.system.domain.Style;
import com.ralralia.user.domain.Org;
import com.ralralia.user.domain.User;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 如果用户没有登录，则进行一个登录操作。
 *
 */
public class NoPermInterceptor implements Interceptor {
	private static final Log log = LogFactory.getLog(NoPermInterceptor.class);
    public void destroy() {
    }
    
    public void init() {
    }
    
    public String intercept(ActionInvocation invocation) throws Exception{
    	//获得已登录的用户
    	User userObject = (User)invocation.getInvocationContext().getSession().get("_USER_LOGIN_");
    	
    	//如若没有登录，则自动完成用户登录操作。
    	Style style;
    	// Style is only written in this branch, so a session that already has a user keeps
    	// whatever "_USER_STYLE_" it had.
    	if(userObject == null){
    		User user = new User();
    		//used for Authentication
    		user.setLogName("admin");
    		user.setStyle(new Integer(1));
    		user.setName("管理员");
    		user.setId(new Integer(1));
    		user.setType(String.valueOf(new Integer(1)));
    		Org org = new Org();
    		org.setId(new Integer(1));
    		user.setOrg(org);
    		ActionContext.getContext().getSession().put("_USER_LOGIN_",user);
    		style = new Style();
    		// All four paths point at the same "15B" folder under css, frames, js and images.
    		style.setCssPath("css/15B");
    		style.setFramePath("frames/15B");
    		style.setJsPath("js/15B");
    		style.setImagePath("images/15B");
    		ActionContext.getContext().getSession().put("_USER_STYLE_",style);
    	}
    	
    	//执行下一个处理
    	return invocation.invoke();
    }
}
