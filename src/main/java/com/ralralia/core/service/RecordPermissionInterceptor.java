package com.ralralia.core.service;

import com.ralralia.core.query.QueryObject;
import com.ralralia.core.security.SecurityService;
import com.ralralia.core.util.DbNameConverterByXML;
import com.ralralia.user.domain.User;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
			if ((conditions == null) || ((conditions != null) && (conditions.size() == 0)))
				return;

			String hql = queryObject.getQueryCondition();
			// As in HibernateDAO, an empty condition queries every record of the class.
			if (hql == null || hql.trim().length() == 0)
				hql = "from " + queryObject.getPersistentClass().getName();
			// The clause is split at the first "order by" (any case, whole words) so conditions go
			// before the sort; an "order by" at position 0 is not split.
			Matcher order = Pattern.compile("\\border\\s+by\\b", Pattern.CASE_INSENSITIVE).matcher(hql);
			int orderIndex = order.find() ? order.start() : -1;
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

			// "where" is searched as a whole word in any case, and the existing condition is put in
			// brackets so an "or" in it cannot take the permission condition. Example: "from A where
			// x=1 or x=2 order by y" with condition c becomes "from A where ( x=1 or x=2 ) and ( c )
			// order by y", apart from spacing.
			Matcher where = Pattern.compile("\\bwhere\\b", Pattern.CASE_INSENSITIVE).matcher(tempQuery);
			int whereIndex = where.find() ? where.end() : -1;
			if (whereIndex > 0) {
				tempQuery = tempQuery.substring(0, whereIndex) + " ( " + tempQuery.substring(whereIndex) + " ) and ( " + conditions.get(0) + " ) ";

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
			// Without the table name the query does not run, so no record outside the permission
			// is returned.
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

		if (methodName.startsWith("findBy"))
			return ReadOP;
		return "";
	}
}
