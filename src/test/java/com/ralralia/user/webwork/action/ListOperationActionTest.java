package com.ralralia.user.webwork.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.opensymphony.xwork.ActionContext;
import com.opensymphony.xwork.ActionProxy;
import com.opensymphony.xwork.ActionProxyFactory;
import com.opensymphony.xwork.ObjectFactory;
import com.ralralia.core.util.DisplayInfo;
import com.ralralia.core.webwork.SpringObjectFactory;
import com.ralralia.core.webwork.listener.AutoLoadWebWorkConfigurationListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * 按程序自己的配置(xwork配置、拦截器栈、Spring服务、MariaDB)执行操作列表。
 */
public class ListOperationActionTest {
	private static ClassPathXmlApplicationContext context;
	private static SessionFactory sessionFactory;

	@BeforeClass
	public static void start() {
		context = new ClassPathXmlApplicationContext("applicationContext.xml");
		ObjectFactory.setObjectFactory(new SpringObjectFactory(context));
		new AutoLoadWebWorkConfigurationListener().contextInitialized(null);
		// 与 OpenSessionInViewFilter 一样, 在整个请求中保持会话
		sessionFactory = (SessionFactory) context.getBean("sessionFactory");
		TransactionSynchronizationManager.bindResource(sessionFactory,
				new SessionHolder(SessionFactoryUtils.getSession(sessionFactory, true)));
	}

	@AfterClass
	public static void stop() {
		SessionHolder holder = (SessionHolder) TransactionSynchronizationManager.unbindResource(sessionFactory);
		SessionFactoryUtils.closeSession(holder.getSession());
		context.close();
	}

	private ActionProxy run(String action, String funcCode) throws Exception {
		Map params = new HashMap();
		if (funcCode != null) {
			params.put("funcCode", new String[] { funcCode });
		}
		Map extra = new HashMap();
		extra.put(ActionContext.SESSION, new HashMap());
		extra.put(ActionContext.PARAMETERS, params);
		ActionProxy proxy = ActionProxyFactory.getFactory().createActionProxy("", action, extra, false);
		proxy.execute();
		return proxy;
	}

	@Test
	public void listsTheNonSystemOperationsOfTheDatabase() throws Exception {
		ActionProxy proxy = run("listOperation", "3");
		assertEquals("success", proxy.getInvocation().getResultCode());
		DisplayInfo info = ((ListOperationAction) proxy.getAction()).getDisplayInfo();
		JdbcTemplate jdbc = new JdbcTemplate((DataSource) context.getBean("dataSource"));
		List rows = jdbc.queryForList("select id, name from u_operation where is_system=0 order by id desc limit 10");
		List values = info.getFieldValueList();
		assertFalse(rows.isEmpty());
		assertEquals(rows.size(), values.size());
		for (int i = 0; i < rows.size(); i++) {
			Map row = (Map) rows.get(i);
			List cells = (List) values.get(i);
			assertEquals(((Number) row.get("id")).intValue(), ((Number) cells.get(0)).intValue());
			assertTrue(cells.contains(row.get("name")));
		}
		assertEquals(info.getFieldNameList().size() + 1, ((List) values.get(0)).size());
		// 种子把功能 3 的全部操作授予用户 1
		assertEquals(jdbc.queryForInt("select count(*) from u_operation"), info.getOperationList().size());
	}

	@Test
	public void withoutFuncCodeTheRequestIsRefused() throws Exception {
		assertEquals("nopermission", run("listOperation", null).getInvocation().getResultCode());
	}
}
