/*
 * Exercises the group, role, org, user and region actions by name and checks the tables they
 * write, often by comparing the text form of a JDBC row list. Rows added by JDBC use ids in the
 * 9000s and are removed in finally blocks. The users test also resets the style and userpage of
 * user 1. Expected strings such as the org rows depend on the seed data.
 */
package com.ralralia.user.webwork.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralralia.ActionTestSupport;
import com.ralralia.core.util.Encrypt;
import com.ralralia.user.domain.Org;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * 用户组、角色、机构、用户、区域: 经 xwork 配置、拦截器栈、Spring 服务与 MariaDB 执行。
 */
public class UserJobsTest extends ActionTestSupport {

	private String one(String sql) {
		return (String) jdbc.queryForObject(sql, String.class);
	}

	/**
	 * The whole result set is compared as text, such as [{user_id=9011}], so the columns of each
	 * select and their order are part of each expected string.
	 */
	private String rows(String sql) {
		return jdbc.queryForList(sql).toString();
	}

	@Test
	public void groups() throws Exception {
		GroupAction a = (GroupAction) act("group_save", "funcCode", "6", "group.name", "测试组");
		// The id of the saved group is reused as entityId for the update and delete calls.
		String id = a.getGroup().getId().toString();
		assertEquals("success", result("group_update", "funcCode", "6", "entityId", id, "group.name", "新组"));
		// 名为 false 的组不修改
		assertEquals("success", result("group_update", "funcCode", "6", "entityId", id, "group.name", "false"));
		assertEquals("新组", one("select name from u_group where id=" + id));
		ListGroupAction list = (ListGroupAction) act("listGroup", "funcCode", "6");
		assertTrue(list.getDisplayInfo().getFieldValueList().get(0).toString().contains("新组"));
		assertEquals("success", result("group_delete", "funcCode", "6", "entityId", id));
		assertEquals(0, jdbc.queryForInt("select count(*) from u_group where id=" + id));
	}

	@Test
	public void roles() throws Exception {
		// Two users in org 4 give role_addUser ids to assign. The finally block removes them and
		// their role links.
		jdbc.update("insert into u_user(id, logname, name, org_id) values (9011, 'u9011', '甲', 4), (9012, 'u9012', '乙', 4)");
		try {
			RoleAction a = (RoleAction) act("role_save", "funcCode", "5", "role.name", "测试角色",
					"orgId", "4", "selectPermission", "2");
			String id = a.getRole().getId().toString();
			assertEquals("[{org_id=4, parent_id=0, perm_id=2}]", rows("select org_id, parent_id, perm_id from u_role r, u_role_permission p where r.id=p.role_id and r.id=" + id));
			ListRoleAction list = (ListRoleAction) act("listRole", "funcCode", "5", "orgId", "4");
			assertEquals(1, list.getResultList().getItems().size());
			// Two selectPermission values leave the role with permissions 1 and 2, so two rows.
			assertEquals("success", result("role_update", "funcCode", "5", "entityId", id, "role.name", "测试角色",
					"selectPermission", "1", "selectPermission", "2"));
			assertEquals(2, jdbc.queryForInt("select count(*) from u_role_permission where role_id=" + id));
			String users = "select user_id from u_user_role where role_id=" + id + " order by user_id";
			// role_addUser replaces the role's user set rather than adding to it: first only 9011,
			// then none when selectUser is absent, then only 9012.
			assertEquals("success", result("role_addUser", "funcCode", "5", "entityId", id, "selectUser", "9011"));
			assertEquals("[{user_id=9011}]", rows(users));
			assertEquals("success", result("role_addUser", "funcCode", "5", "entityId", id));
			assertEquals("[]", rows(users));
			assertEquals("success", result("role_addUser", "funcCode", "5", "entityId", id, "selectUser", "9012"));
			assertEquals("[{user_id=9012}]", rows(users));
			// Deleting the role removes both its user links and its permission links.
			assertEquals("success", result("role_delete", "funcCode", "5", "entityId", id));
			assertEquals("[]", rows(users));
			assertEquals(0, jdbc.queryForInt("select count(*) from u_role_permission where role_id=" + id));
		} finally {
			jdbc.update("delete from u_user where id in (9011, 9012)");
			jdbc.update("delete from u_user_role where user_id in (9011, 9012)");
		}
	}

	@Test
	public void orgs() throws Exception {
		ListOrgAction list = (ListOrgAction) act("listOrg", "funcCode", "10", "parentId", "1");
		// Under parent org 1 there are two child orgs; each display row holds the id, the name and
		// two more values.
		assertEquals("[[2, 办公室, 11, 1], [3, 技术部, 12, 2]]", list.getDisplayInfo().getFieldValueList().toString());
		// listUserOrg is called without a funcCode and still returns two entries for parent 3.
		ListUserOrgAction own = (ListUserOrgAction) act("listUserOrg", "parentId", "3");
		assertEquals(2, own.getOrgList().getItems().size());
		SelectOrgUserAction pick = (SelectOrgUserAction) act("selectOrgUser", "funcCode", "11", "parentId", "1");
		// Index 1 of the child departments is 技术部, and the result string at the same index begins
		// with 3|4|.
		assertEquals("技术部", ((Org) pick.getChildDeptList().get(1)).getName());
		assertTrue(((String) pick.getResultList().get(1)).startsWith("3|4|"));
		assertEquals(1, pick.getUserList().size());
	}

	@Test
	public void users() throws Exception {
		ListUserAction list = (ListUserAction) act("listUser", "funcCode", "12", "orgId", "3");
		assertTrue(list.getDisplayInfo().getFieldValueList().get(0).toString().contains("lisi"));
		jdbc.update("insert into u_user(id, logname, name, org_id) values (9021, 'u9021', '丙', 4)");
		// A text snapshot of user 1's login, password, org and roles, taken before any change. It
		// is compared after the style and home page saves.
		String user1 = rows("select logname, password, org_id from u_user where id=1") + rows("select role_id from u_user_role where user_id=1");
		Map session = new HashMap();
		try {
			// Both password paths store Encrypt.encryptString of the plain text: resetPassword
			// finds the user by userId, setUserPasswordByAdmin_save by login name.
			assertEquals("success", result("resetPassword", "funcCode", "12", "userId", "9021", "password", "p1"));
			assertEquals(Encrypt.encryptString("p1"), one("select password from u_user where id=9021"));
			assertEquals("success", result("setUserPasswordByAdmin_save", "funcCode", "17", "userLogName", "u9021", "newPassword", "p2"));
			assertEquals(Encrypt.encryptString("p2"), one("select password from u_user where id=9021"));
			// 未选择用户
			assertEquals("error", result("resetPassword", "funcCode", "12", "password", "p3"));

			// The result calls and the runs with the empty session map all change row 1, so user 1
			// is the acting user in each.
			assertEquals("success", result("setUserStyle_save", "userStyle", "2"));
			assertEquals(2, jdbc.queryForInt("select style from u_user where id=1"));
			SetUserPageAction page = (SetUserPageAction) run("setUserPage", session).getAction();
			assertTrue(page.getFuncList().containsKey("用户权限"));
			assertEquals("success", run("setUserPage_save", session, "userPage", "5").getInvocation().getResultCode());
			assertEquals(5, jdbc.queryForInt("select userpage from u_user where id=1"));
			// Saved page 5 is read back as the link listRole.action?funcCode=5.
			page = (SetUserPageAction) run("setUserPage_get", session).getAction();
			assertEquals("listRole.action?funcCode=5", page.getPageLink());
			// 选择风格和首页不改变用户 1 的其他字段和角色
			assertEquals(user1, rows("select logname, password, org_id from u_user where id=1") + rows("select role_id from u_user_role where user_id=1"));
			// Through act instead of the shared session map, the same action returns the welcome
			// page, even though userpage is still 5 in the table.
			page = (SetUserPageAction) act("setUserPage_get");
			assertEquals("../frames/15B/welcomePage.ftl", page.getPageLink());
		} finally {
			jdbc.update("delete from u_user where id=9021");
			// Restores the style and home page of user 1, which this test changed in row 1.
			jdbc.update("update u_user set style=1, userpage=null where id=1");
		}
	}

	@Test
	public void regions() throws Exception {
		// Without parentId the region gets parent_id 0. With parentId 2 it becomes a child of
		// region 2, as the select ordered by id shows.
		RegionAction top = (RegionAction) act("region_save", "funcCode", "13", "region.name", "测试区", "region.bm", "99");
		RegionAction sub = (RegionAction) act("region_save", "funcCode", "13", "parentId", "2", "region.name", "测试县", "region.bm", "860199");
		String t = top.getRegionId().toString(), s = sub.getRegionId().toString();
		assertEquals("[{parent_id=0}, {parent_id=2}]", rows("select parent_id from u_region where id in (" + t + "," + s + ") order by id"));
		assertEquals("success", result("region_update", "funcCode", "13", "regionId", s, "region.name", "新县", "region.bm", "860199"));
		assertEquals("新县", one("select name from u_region where id=" + s));
		ListRegionAction list = (ListRegionAction) act("listRegion", "funcCode", "13", "parentId", "2");
		assertTrue(list.getDisplayInfo().getFieldValueList().toString().contains("新县"));
		// At this point the tree for parent 0 has exactly two entries.
		List tree = ((RegionAction) act("region_list", "funcCode", "13", "parentId", "0")).getRegionList();
		assertEquals(2, tree.size());
		Map session = new HashMap();
		// selectRegion writes shareCatalog and type into the given session map under shareCatalog
		// and shareCatalogType; joined together they read c1.
		assertEquals("success", run("selectRegion", session, "funcCode", "13", "shareCatalog", "c", "type", "1").getInvocation().getResultCode());
		assertEquals("c1", "" + session.get("shareCatalog") + session.get("shareCatalogType"));
		// One region is deleted by regionId, the other by selectRecord. With neither left, max(id)
		// is SQL null, which the query returns as null.
		assertEquals("success", result("region_delete", "funcCode", "13", "regionId", s));
		assertEquals("success", result("region_delete", "funcCode", "13", "selectRecord", t));
		assertNull(jdbc.queryForObject("select max(id) from u_region where id in (" + t + "," + s + ")", Integer.class));
	}
}
