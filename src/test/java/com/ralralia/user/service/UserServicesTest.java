/*
 * Runs the user services from the Spring context against the seeded database. It covers a refused
 * permission and an unknown operation, an org that holds users and cannot be removed, a missing
 * login name, and mapping lookups by table name. The org removal test wraps its calls in a
 * TransactionTemplate on the transactionManager bean, and it saves and then removes a temporary
 * org so the seed data stays the same.
 */
package com.ralralia.user.service;

import static org.junit.Assert.*;

import com.ralralia.ActionTestSupport;
import com.ralralia.core.security.SecurityService;
import com.ralralia.core.util.DbNameConverterByXML;
import com.ralralia.user.domain.Org;
import com.ralralia.user.domain.User;

import org.junit.Test;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * 用户部分的服务:经程序自己的Spring配置,在装有种子数据的MariaDB上运行
 */
public class UserServicesTest extends ActionTestSupport {

	/** NoPermInterceptor放入会话的用户 */
	private static User sessionUser(int id, String logName) {
		// Only the id and login name are set, which is all the permission checks below receive.
		User user = new User();
		user.setId(new Integer(id));
		user.setLogName(logName);
		return user;
	}

	@Test
	public void securityRefusalAndUnknownOperation() {
		SecurityService sec = (SecurityService) context.getBean("securityService");
		Integer func = new Integer(3);
		// 张三的权限未被授予任何功能
		assertFalse(sec.hasPermission(sessionUser(2, "zhangsan"), func));
		// 未知的操作缩写:没有该操作,不予授权
		assertNull(((IOperationService) context.getBean("operationService")).getOperationByAbbr("zz"));
		// Even user 1 is refused when the operation abbreviation matches no operation.
		assertFalse(sec.hasPermission(sessionUser(1, "admin"), func, "zz"));
	}

	@Test
	public void orgHoldingUsersIsNotRemoved() {
		final IOrgService orgService = (IOrgService) context.getBean("orgService");
		TransactionTemplate tx = new TransactionTemplate((PlatformTransactionManager) context.getBean("transactionManager"));
		// 技术部(3)自己有用户,总部(1)经下级机构有用户
		Boolean removed = (Boolean) tx.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				boolean r = orgService.removeOrg((Org) orgService.getEntityObjectById(new Integer(3)))
						|| orgService.removeOrg((Org) orgService.getEntityObjectById(new Integer(1)));
				return Boolean.valueOf(r);
			}
		});
		assertFalse(removed.booleanValue());
		assertNotNull(orgService.getEntityObjectById(new Integer(3)));

		Org empty = new Org();
		empty.setName("临时机构");
		empty.setBm("0103");
		empty.setParent((Org) orgService.getEntityObjectById(new Integer(1)));
		orgService.saveOrg(empty);
		// Saved under org 1, the new org gets level 1.
		assertEquals(new Integer(1), empty.getLevel());
		// The new org holds no users, so it can be removed and can no longer be found by id.
		assertTrue(orgService.removeOrg(empty));
		assertNull(orgService.getEntityObjectById(empty.getId()));
	}

	@Test
	public void unknownLoginNameGivesNoUser() {
		assertNull(((IUserService) context.getBean("userService")).getUser("nobody"));
	}

	@Test
	public void mappingFoundByTableName() throws Exception {
		DbNameConverterByXML xml = new DbNameConverterByXML();
		// Setting the table name resolves the mapped class, its property names and its relations,
		// such as u_org to Org.
		xml.setTableName("u_user");
		assertEquals("com.ralralia.user.domain.User", xml.getClassAllName());
		assertEquals("logName", xml.getPropertyName("logname"));
		assertEquals("com.ralralia.user.domain.Org", xml.getRelationMapping().get("u_org"));
		// 没有package属性的映射中类名已是全名
		assertEquals("com.ralralia.user.domain.NoPackage",
				new DbNameConverterByXML("com.ralralia.user.domain.NoPackage").getClassAllName());
	}
}
