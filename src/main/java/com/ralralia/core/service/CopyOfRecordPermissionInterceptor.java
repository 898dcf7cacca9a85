package com.ralralia.core.service;

import com.ralralia.core.query.QueryObject;
import com.ralralia.core.security.SecurityService;
import com.ralralia.core.util.DbNameConverterByXML;
import com.ralralia.user.domain.User;
import com.ralralia.user.util.RemoteUser;

import java.io.IOException;
import java.util.List;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * Intercepts read-style service calls and narrows the call's QueryObject with the current user's
 * record permission conditions before the target runs.
 */
public class CopyOfRecordPermissionInterceptor implements MethodInterceptor {
	
	private static final String ReadOP = "read";
	
	private SecurityService securityService;

	public void setSecurityService(SecurityService service) {
		securityService = service;
	}

	/**
	 * 记录权限过滤
	 */
	public Object invoke(MethodInvocation methodInvocation) throws Throwable {
		
		QueryObject queryObject = null;
		String methodName = methodInvocation.getMethod().getName();
		// The user comes from RemoteUser, not from the call arguments.
		User currentUser = RemoteUser.get();
		String operationIndentity = getOperationIndentity(methodName);

		if ( operationIndentity.endsWith(ReadOP) ) {

			Object[] args = methodInvocation.getArguments();
			if ( args != null ) {
				for ( int i=0; i<args.length; ++i ) {
					// Only the first QueryObject argument is filtered; any later one is left as it
					// is.
					if ( args[i] instanceof QueryObject ) {
						queryObject = (QueryObject)args[i];
						break;
					}
				}
			}

			if ( queryObject != null ) 
				processReadRecordPerm(currentUser,queryObject);
		}

		// proceed() runs after the condition is rewritten, so the target sees the narrowed query;
		// non-read calls pass through untouched.
		return methodInvocation.proceed();
	}
	
	/**
	 * 处理读取记录集
	 * 
	 * @param currentUser
	 * @param queryObject
	 */
	private void processReadRecordPerm(User currentUser, QueryObject queryObject) {
		
		try {
			
			DbNameConverterByXML dbx = new DbNameConverterByXML(queryObject.getPersistentClass().getName());
			String tableName = dbx.getTableName();
			List conditions = securityService.findAllRecordPem(currentUser, tableName);
			if ( (conditions==null) || ((conditions != null) && (conditions.size()==0))) 
				return;
			
			String curCnd = queryObject.getQueryCondition();
			if ( (curCnd!=null) && !curCnd.equals("") )
				curCnd = "(" + curCnd + ") and ";
			else
				curCnd = "";
			
			// Joins every condition with "and", the existing one in brackets so an "or" in it
			// cannot take them: existing "a=1 or a=2" and conditions [x, y] give "(a=1 or a=2) and
			// (x) and (y)"; with no existing condition "(x) and (y)".
			for ( int i=0; i<conditions.size()-1; ++i ) {
				String permCnd = (String) conditions.get(i);
				curCnd = curCnd + "(" + permCnd + ")" + " and ";
			}
			curCnd = curCnd + "(" + conditions.get(conditions.size()-1) + ")";
			queryObject.setQueryCondition(curCnd);
			
		} catch (IOException e) {
			// Without the table name the call does not proceed, so no record outside the
			// permission is returned.
			e.printStackTrace();
			throw new IllegalStateException(e.getMessage());
		}
	}

	/**
	 * 获取方法的操作标示。读。增删改
	 * 
	 * @param methodName
	 * @return
	 */
	private String getOperationIndentity(String methodName) {
		
		// A method counts as a read if its name starts with find, load or get, or ends with
		// lowercase "list".
		if ( methodName.startsWith("find") ) 
			return ReadOP;
		
		else if ( methodName.startsWith("load") ) 
			return ReadOP;
		
		else if ( methodName.startsWith("get") ) 
			return ReadOP;
		
		else if ( methodName.endsWith("list") )
			return ReadOP;

		return "";
	}
}
