/*
 * Deploys the services under src/main/webapp/WEB-INF on an Axis2 SimpleHTTPServer shared by all
 * tests through a static field; it starts before the first test and stops after the last. Each
 * test makes an RPCServiceClient for one service and calls operations by QName in the NS
 * namespace. The user and org tests save rows named with the KEY prefix and delete them through
 * the services again. Login is checked by reading the server's session map through reflection.
 */
package com.ralralia.user.service;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.context.ServiceGroupContext;
import org.apache.axis2.context.SessionContext;
import org.apache.axis2.rpc.client.RPCServiceClient;
import org.apache.axis2.transport.http.SimpleHTTPServer;
import org.apache.axis2.transport.http.server.SessionManager;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ralralia.ActionTestSupport;
import com.ralralia.core.util.Encrypt;
import com.ralralia.user.domain.WebOrg;
import com.ralralia.user.domain.WebUser;

/**
 * 三个 Web 服务按程序的部署方式(WEB-INF/services 下的 services.xml)在 Axis2 HTTP 服务上调用
 */
public class WebServicesTest extends ActionTestSupport {
	/**
	 * Namespace of every operation QName the tests call.
	 */
	private static final String NS = "http://service.user.ralralia.com";
	private static SimpleHTTPServer server;
	/**
	 * A prefix taken from the current milliseconds keeps the names saved by one run apart from
	 * seed names and from most earlier runs.
	 */
	private static final String KEY = "ws" + System.currentTimeMillis() % 1000000;

	@BeforeClass
	public static void startServer() throws Exception {
		// Binding to port 0 finds a free port, which is released so the HTTP server can listen on
		// it.
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		server = new SimpleHTTPServer(ConfigurationContextFactory.createConfigurationContextFromFileSystem("src/main/webapp/WEB-INF", null), port);
		server.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	private static RPCServiceClient client(String service) throws Exception {
		RPCServiceClient c = new RPCServiceClient();
		// Points the client at the service's endpoint on localhost.
		c.getOptions().setTo(server.getEPRForService(service, "localhost"));
		return c;
	}

	private static Object call(RPCServiceClient c, String op, Class type, Object... args) throws Exception {
		// invokeBlocking returns one value per return type given; a single type is passed, so
		// element 0 is the result.
		return c.invokeBlocking(new QName(NS, op), args, new Class[] {type})[0];
	}

	/**
	 * Each login name is followed by a space, so contains(name + " ") matches whole names only:
	 * KEY+"a " does not match KEY+"ab".
	 */
	private static String logNames(Object users) {
		StringBuffer sb = new StringBuffer();
		for (WebUser u : (WebUser[]) users) sb.append(u.getLogName()).append(' ');
		return sb.toString();
	}

	/** login 成功后服务组上下文里有以登录名为键的属性(SimpleHTTPServer 不回发会话 cookie, 故直接查它的会话表) */
	private static boolean loggedIn(String logName) throws Exception {
		// Reads the private sessionManager and its sessionmap through reflection to reach the
		// server's session contexts.
		Field f = SimpleHTTPServer.class.getDeclaredField("sessionManager");
		f.setAccessible(true);
		Field m = SessionManager.class.getDeclaredField("sessionmap");
		m.setAccessible(true);
		for (Object sc : ((Map) m.get(f.get(server))).values()) {
			ServiceGroupContext sgc = ((SessionContext) sc).getServiceGroupContext("WebUserService");
			// A session counts as logged in when the WebUserService group context maps the login
			// name to "成功登录".
			if (sgc != null && "成功登录".equals(sgc.getProperty(logName))) return true;
		}
		return false;
	}

	@Test
	public void webUserService() throws Exception {
		RPCServiceClient c = client("WebUserService");
		WebUser a = new WebUser();
		a.setLogName(KEY + "a");
		a.setName(KEY + "甲");
		a.setPassword("pw1");
		a.setOrgId(3);
		// The same WebUser object is reused for the second user with a changed login name, name
		// and org, and each save returns the new id.
		Integer idA = (Integer) call(c, "saveUser", Integer.class, a);
		a.setLogName(KEY + "b");
		a.setName(KEY + "乙");
		a.setOrgId(4);
		Integer idB = (Integer) call(c, "saveUser", Integer.class, a);

		WebUser u = (WebUser) call(c, "getUser", WebUser.class, KEY + "a");
		assertEquals(idA, u.getId());
		assertEquals(Integer.valueOf(3), u.getOrgId());
		// The password comes back in its Encrypt.encryptString form, not as typed.
		assertEquals(Encrypt.encryptString("pw1"), u.getPassword());
		assertEquals(KEY + "b", ((WebUser) call(c, "getUserByName", WebUser.class, KEY + "乙")).getLogName());

		// Org 3 alone holds user a only, while org 3 with its sub-orgs also holds user b in org 4
		// and a seeded user.
		String byOrg = logNames(call(c, "getAllUserByOrg", WebUser[].class, 3));
		assertTrue(byOrg.contains(KEY + "a ") && !byOrg.contains(KEY + "b "));
		String bySub = logNames(call(c, "getAllUserByAllSubOrg", WebUser[].class, 3));
		assertTrue(bySub.contains(KEY + "a ") && bySub.contains(KEY + "b ") && bySub.contains("wangwu "));

		// The role row is inserted directly so the update can be checked to leave user roles
		// untouched.
		jdbc.update("insert into u_user_role (user_id, role_id) values (?, 2)", new Object[] { idA });
		u.setName(KEY + "丙");
		assertEquals(Boolean.TRUE, call(c, "updateUser", Boolean.class, u));
		assertEquals(KEY + "丙", ((WebUser) call(c, "getUser", WebUser.class, KEY + "a")).getName());
		assertEquals("updateUser keeps the user's roles", 1, jdbc.queryForInt("select count(*) from u_user_role where user_id=?", new Object[] { idA }));

		assertEquals("成功登录", call(c, "login", String.class, KEY + "a", "pw1"));
		// A wrong password returns an empty string and stores no login property.
		assertEquals("", call(c, "login", String.class, KEY + "b", "wrong"));
		assertTrue(loggedIn(KEY + "a"));
		assertFalse(loggedIn(KEY + "b"));

		// invokeRobust is used because these calls' return values are not read.
		c.invokeRobust(new QName(NS, "deleteUser"), new Object[] {idA});
		c.invokeRobust(new QName(NS, "deleteUser"), new Object[] {idB});
		assertNull(call(c, "getUser", WebUser.class, KEY + "a"));
		assertNull(call(c, "getUserByName", WebUser.class, KEY + "乙"));
		// The update returns false once the user is gone.
		assertEquals("updateUser of a deleted user fails", Boolean.FALSE, call(c, "updateUser", Boolean.class, u));
	}

	@Test
	public void webSimpleUserService() throws Exception {
		RPCServiceClient c = client("WebSimpleUserService");
		// A seeded user in org 3 is read through the read-only service.
		WebUser u = (WebUser) call(c, "getUser", WebUser.class, "lisi");
		assertEquals("李四", u.getName());
		assertEquals(Integer.valueOf(3), u.getOrgId());
		assertEquals("wangwu", ((WebUser) call(c, "getUserByName", WebUser.class, "王五")).getLogName());
		assertNull(call(c, "getUserByName", WebUser.class, KEY + "none"));
		assertNull(call(c, "getUser", WebUser.class, KEY + "none"));
		String byOrg = logNames(call(c, "getAllUserByOrg", WebUser[].class, 3));
		assertTrue(byOrg.contains("lisi ") && !byOrg.contains("wangwu "));
		String bySub = logNames(call(c, "getAllUserByAllSubOrg", WebUser[].class, 3));
		// The sub-org list under org 3 has users of org 3 and its children but not the admin
		// account.
		assertTrue(bySub.contains("lisi ") && bySub.contains("wangwu ") && !bySub.contains("admin "));
	}

	@Test
	public void webOrgService() throws Exception {
		RPCServiceClient c = client("WebOrgService");
		WebOrg o = new WebOrg();
		o.setName(KEY + "组");
		o.setBm("010299");
		o.setLocbm("99");
		o.setParentId(3);
		Integer id = (Integer) call(c, "saveOrg", Integer.class, o);
		o = (WebOrg) call(c, "getOrg", WebOrg.class, id);
		// The saved org gets a level one below its parent, org 3.
		assertEquals(Integer.valueOf(2), o.getLevel());
		assertEquals(Integer.valueOf(3), o.getParentId());
		assertEquals(id, ((WebOrg) call(c, "getOrgByName", WebOrg.class, KEY + "组")).getId());
		// Root org 1 reports 0 as its parent id.
		assertEquals(Integer.valueOf(0), ((WebOrg) call(c, "getOrg", WebOrg.class, 1)).getParentId());

		StringBuffer names = new StringBuffer();
		for (WebOrg w : (WebOrg[]) call(c, "getChildOrgList", WebOrg[].class, 3)) names.append(w.getName()).append(' ');
		assertTrue(names.toString(), names.toString().contains("开发组 ") && names.toString().contains(KEY + "组 "));

		o.setName(KEY + "新组");
		assertEquals(Boolean.TRUE, call(c, "updateOrg", Boolean.class, o));
		assertEquals(KEY + "新组", ((WebOrg) call(c, "getOrg", WebOrg.class, id)).getName());
		// Delete returns true, after which neither the new name nor the id finds the org.
		assertEquals(Boolean.TRUE, call(c, "deleteOrg", Boolean.class, id));
		assertNull(call(c, "getOrgByName", WebOrg.class, KEY + "新组"));
		assertNull(call(c, "getOrg", WebOrg.class, id));
	}
}
