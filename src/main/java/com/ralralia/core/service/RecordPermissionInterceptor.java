package com.ralralia.core.service;

import com.ralralia.core.query.QueryObject;
import com.ralralia.core.security.SecurityService;
import com.ralralia.core.util.DbNameConverterByXML;
import com.ralralia.user.domain.User;

import java.io.IOException;
import java.util.List;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * Same filtering as the copy variant, but it matches only findBy methods and takes the user from
 * the call arguments.
 */
public class RecordPermissionInterceptor implements MethodInterceptor {

	private static final String ReadOP = "read";

	private SecurityService securityService;

	public void setSecurityService(SecurityService service) {
		securityService = service;
	}

	/**
	 * 记录权限过滤
	 */
	public Object invoke(MethodInvocation methodInvocation) throws Throwable {

		Object result = null;
		QueryObject queryObject = null;
		User user = null;
		String methodName = methodInvocation.getMethod().getName();
		String operationIndentity = getOperationIndentity(methodName);

		if (operationIndentity.endsWith(ReadOP)) {

			Object[] args = methodInvocation.getArguments();
			if (args != null) {
				// 取参数中最后出现的查询对象和用户
				for (int i = 0; i < args.length; ++i) {
					if (args[i] instanceof QueryObject) {
						queryObject = (QueryObject) args[i];
					}
					if (args[i] instanceof User) {
						user = (User) args[i];
					}						
				}
			}
			// If no User argument is present, null is passed as the user to findAllRecordPem.
			if (queryObject != null) {
				processReadRecordPerm(user, queryObject);
			}
		}

		result = methodInvocation.proceed();
		return result;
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
			if ((conditions == null) || ((conditions != null) && (conditions.size() == 0)))
				return;

			String hql = queryObject.getQueryCondition();
			// The clause is split at the first case-sensitive "order" so conditions go before the
			// sort; an "order" at position 0 is not split.
			int orderIndex = hql.indexOf("order");
			String tempQuery = "";
			String postQuery = "";
			if (orderIndex>0) {
				String preQuery = hql.substring(0,orderIndex);
				postQuery = hql.substring(orderIndex);
				tempQuery = preQuery;
			} else {
				tempQuery = hql;
				postQuery = "";
			}

			// "where" is searched in the whole hql. Example: "from A where x=1 order by y" with
			// condition c becomes "from A where x=1 and ( c ) order by y", apart from spacing.
			int whereIndex = hql.indexOf("where");
			if (whereIndex > 0) {
				tempQuery = tempQuery + " and ( " + conditions.get(0) + " ) ";

			} else {
				tempQuery = tempQuery + " where ( " + conditions.get(0) + " ) ";
				
			}
			
			for ( int i=1; i<conditions.size(); ++i ) {
				String permCnd = (String) conditions.get(i);
				tempQuery = tempQuery + " and (" + permCnd + ") ";
			}
			hql = tempQuery + " " + postQuery;
			
			queryObject.setQueryCondition(hql);

			
		} catch (IOException e) {
			// On IOException the query condition is left unchanged and the call still proceeds.
			e.printStackTrace();
		}
	}

	/**
	 * 获取方法的操作标示。读。增删改
	 * 
	 * @param methodName
	 * @return
	 */
	private String getOperationIndentity(String methodName) {

		if (methodName.startsWith("findBy"))
			return ReadOP;
		return "";
	}
}
