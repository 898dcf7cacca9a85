package com.ralralia.user.service;

import static org.junit.Assert.*;

import com.ralralia.core.security.SecurityService;
import com.ralralia.core.service.ICoreService;
import com.ralralia.core.util.DbNameConverterByXML;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.system.domain.Function;
import com.ralralia.user.domain.Operation;
import com.ralralia.user.domain.Org;
import com.ralralia.user.domain.Region;
import com.ralralia.user.domain.User;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * 用户部分的服务:经程序自己的Spring配置,在装有种子数据的MariaDB上运行
 */
public class UserServicesTest {
	private static ApplicationContext ctx;

	@BeforeClass
	public static void init() {
		ctx = new ClassPathXmlApplicationContext("applicationContext.xml");
	}

	private static Object bean(String name) {
		return ctx.getBean(name);
	}

	/** NoPermInterceptor放入会话的用户 */
	private static User sessionUser(int id, String logName) {
		User user = new User();
		user.setId(new Integer(id));
		user.setLogName(logName);
		return user;
	}

	@Test
	public void securityOfSeededUsers() {
		SecurityService sec = (SecurityService) bean("securityService");
		ICoreService core = (ICoreService) bean("coreService");
		User admin = sessionUser(1, "admin");
		String hql = "from Function func where func.state =1 and func.level =";
		Function root = (Function) core.find(hql + "1 order by func.seq").get(0);
		Function second = (Function) core.find(hql + "2 and func.parent.id=" + root.getId() + " order by func.seq").get(0);
		Function leaf = (Function) core.find(hql + "3 and func.parent.id=" + second.getId() + " order by func.seq").get(0);
		Integer func = leaf.getId();

		assertTrue(sec.hasPermission(admin, func));
		assertTrue(sec.hasPermission(admin, func, "q"));
		// 张三的权限未被授予任何功能
		assertFalse(sec.hasPermission(sessionUser(2, "zhangsan"), func));
		assertFalse(sec.hasPermission(sessionUser(2, "zhangsan"), func, "q"));

		List ops = sec.findOperationListByFunc(admin, func);
		assertEquals(core.findAll(Operation.class).size(), ops.size());
		assertEquals("a", ((Operation) ops.get(0)).getAbbr());

		assertTrue(sec.findAllFunctionList(admin).containsKey(root));
		Map menu = sec.findAllFunctionList(admin, root.getId());
		assertTrue(((List) menu.get(second)).contains(leaf));
		assertTrue(sec.findAllTopFunctionList(admin).contains(root));

		// 未知的操作缩写:getOperationByAbbr返回null,权限检查随之抛出NullPointerException
		assertNull(((IOperationService) bean("operationService")).getOperationByAbbr("zz"));
		try {
			sec.hasPermission(admin, func, "zz");
			fail();
		} catch (NullPointerException e) {
		}
	}

	@Test
	public void orgHoldingUsersIsNotRemoved() {
		final IOrgService orgService = (IOrgService) bean("orgService");
		TransactionTemplate tx = new TransactionTemplate((PlatformTransactionManager) bean("transactionManager"));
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
		assertEquals(new Integer(1), empty.getLevel());
		assertTrue(orgService.removeOrg(empty));
		assertNull(orgService.getEntityObjectById(empty.getId()));
	}

	@Test
	public void regionChildrenFromRoot() {
		IRegionService regionService = (IRegionService) bean("regionService");
		List roots = regionService.getChildRegionList(new Integer(0));
		assertEquals(1, roots.size());
		Region china = (Region) roots.get(0);
		assertEquals("中国", china.getName());
		PaginationSupport page = regionService.getChildRegionList(china.getId(), 1);
		assertEquals(2, page.getTotalCount());
		assertEquals("北京", ((Region) page.getItems().get(0)).getName());
	}

	@Test
	public void usersByOrg() {
		IUserService userService = (IUserService) bean("userService");
		PaginationSupport page = userService.getAllUserByOrg(new Integer(1), 1);
		assertEquals(1, page.getTotalCount());
		assertEquals("admin", ((User) page.getItems().get(0)).getLogName());
		Org tech = (Org) userService.getEntityObjectById(Org.class, new Integer(3));
		assertEquals(1, userService.getAllUserByOrg(tech).size());
		// 下级机构开发组(4)的用户也在内
		assertEquals(2, userService.getAllUserByAllSubOrg(tech).size());
		assertEquals(new Integer(1), userService.getUser("admin").getId());
		assertNull(userService.getUser("nobody"));
	}

	@Test
	public void mappingFoundByTableName() {
		DbNameConverterByXML xml = new DbNameConverterByXML();
		xml.setTableName("u_user");
		assertEquals("com.ralralia.user.domain.User", xml.getClassAllName());
		assertEquals("logName", xml.getPropertyName("logname"));
	}
}
