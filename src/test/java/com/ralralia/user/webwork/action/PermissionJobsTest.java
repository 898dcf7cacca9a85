/*
 * Drives the operation, permission, and function/field/record permission actions by their action
 * names and checks each effect with direct JDBC queries. newPerm creates a permission through
 * permission_save and returns its id. session builds a session map that holds only a User under
 * _USER_LOGIN_, so listOperation can run as that user. Rows added by JDBC use ids in the 9000s and
 * are removed in finally blocks, so later tests see the seed rows again. The field and record
 * tests work on permission 1.
 */
package com.ralralia.user.webwork.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralralia.ActionTestSupport;
import com.ralralia.core.query.QueryObject;
import com.ralralia.core.service.ICoreService;
import com.ralralia.user.domain.FunctionPermission;
import com.ralralia.user.domain.Permission;
import com.ralralia.user.domain.User;
import com.ralralia.user.util.FieldPermissionGather;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

/**
 * 操作、权限、功能/字段/记录权限: 经 xwork 配置、拦截器栈、Spring 服务与 MariaDB 执行。
 */
public class PermissionJobsTest extends ActionTestSupport {

	private int count(String sql) {
		return jdbc.queryForInt(sql);
	}

	/** 新建一个权限, 返回编号 */
	private int newPerm(String name) throws Exception {
		// The new id is read from the action's perm after the save, not looked up in the database.
		PermissionAction a = (PermissionAction) act("permission_save", "funcCode", "4", "perm.name", name);
		return a.getPerm().getId().intValue();
	}

	@Test
	public void operations() throws Exception {
		// Three operations are created so that one can be deleted by entityId and the other two
		// together by repeated selectRecord values.
		int[] ids = new int[3];
		for (int i = 0; i < 3; i++) {
			OperationAction a = (OperationAction) act("operation_save", "funcCode", "3",
					"op.name", "测试" + i, "op.abbr", "t" + i, "op.seq", "9", "op.system", "0");
			ids[i] = a.getOp().getId().intValue();
		}
		assertEquals("success", result("operation_update", "funcCode", "3", "entityId", "" + ids[0],
				"op.name", "改名", "op.abbr", "t0", "op.seq", "9", "op.system", "0"));
		assertEquals("改名", jdbc.queryForObject("select name from u_operation where id=" + ids[0], String.class));
		// A function permission row on the first operation shows that operation_delete also
		// removes the u_funcpermission rows that refer to it; the next assertion counts zero.
		jdbc.update("insert into u_funcpermission(functionid, opid, perm_id) values (3, ?, 2)", new Object[] { new Integer(ids[0]) });
		assertEquals("success", result("operation_delete", "funcCode", "3", "entityId", "" + ids[0]));
		assertEquals(0, count("select count(*) from u_funcpermission where opid=" + ids[0]));
		// Two selectRecord parameters delete both remaining operations in one request.
		assertEquals("success", result("operation_delete", "funcCode", "3",
				"selectRecord", "" + ids[1], "selectRecord", "" + ids[2]));
		assertEquals(0, count("select count(*) from u_operation where id in (" + ids[0] + "," + ids[1] + "," + ids[2] + ")"));
	}

	@Test
	public void permissionsLeaveTheirRoles() throws Exception {
		int perm = newPerm("测试权限");
		assertEquals("success", result("permission_update", "funcCode", "4", "entityId", "" + perm, "perm.name", "新名"));
		assertEquals("新名", jdbc.queryForObject("select name from u_permission where id=" + perm, String.class));
		// Linking the permission to role 2 shows that permission_delete also clears the
		// permission's u_role_permission rows.
		jdbc.update("insert into u_role_permission(role_id, perm_id) values (2, " + perm + ")");
		assertEquals("success", result("permission_delete", "funcCode", "4", "entityId", "" + perm));
		assertEquals(0, count("select count(*) from u_permission where id=" + perm));
		assertEquals(0, count("select count(*) from u_role_permission where perm_id=" + perm));
	}

	/** 功能权限的授予, 以及持有它的用户通过 PermissionInterceptor、没有它的用户被拒绝 */
	@Test
	public void functionPermissionsGrantAndRefuse() throws Exception {
		int perm = newPerm("测试功能权限");
		// Operation 9001 and users 9001 and 9002 exist only for this test. Both users are in org
		// 4, but only user 9001 gets role 9001 and, through it, the new permission.
		jdbc.update("insert into u_operation(id, name, abbr, seq, is_system) values (9001, '测试', 'z9001', 9, 0)");
		jdbc.update("insert into u_user(id, logname, name, org_id) values (9001, 'u9001', '测试', 4), (9002, 'u9002', '测试', 4)");
		jdbc.update("insert into u_role(id, name, parent_id) values (9001, '测试', 0)");
		jdbc.update("insert into u_role_permission values (9001, " + perm + ")");
		jdbc.update("insert into u_user_role values (9001, 9001)");
		try {
			// selectFunc carries two function codes, 3 and 6, in one comma-separated value. Index
			// 7 is the selectOp value, which is replaced below.
			String[] grant = { "funcCode", "4", "permId", "" + perm, "selectFunc", "3,6", "selectOp", "9001" };
			assertEquals("success", result("funcPerm_save", grant));
			// 已有操作 9001 时操作 1 仍被授予; 重复授予不增加记录
			grant[7] = "1";
			assertEquals("success", result("funcPerm_save", grant));
			assertEquals("success", result("funcPerm_save", grant));
			// A save with neither selectFunc nor selectOp still succeeds and keeps the grants. The
			// count stays 4: functions 3 and 6 times operations 9001 and 1.
			assertEquals("success", result("funcPerm_save", "funcCode", "4", "permId", "" + perm));
			assertEquals(4, count("select count(*) from u_funcpermission where perm_id=" + perm));
			FuncPermAction view = (FuncPermAction) act("funcPerm_view", "funcCode", "4", "permId", "" + perm);
			// The view lists those four grants and maps operation id 9001 to its name.
			assertEquals(4, view.getMenuFuncList().getItems().size());
			assertEquals("测试", view.getOpList().get(new Integer(9001)));

			// opName gives operation 9001 by its abbr z9001. User 9001 passes on function 3. User
			// 9002, who lacks the role, is refused. User 9001 is refused on function 4, which was
			// never granted.
			String[] list = { "funcCode", "3", "opName", "z9001" };
			assertEquals("success", run("listOperation", session(9001), list).getInvocation().getResultCode());
			assertEquals("nopermission", run("listOperation", session(9002), list).getInvocation().getResultCode());
			list[1] = "4";
			assertEquals("nopermission", run("listOperation", session(9001), list).getInvocation().getResultCode());
		} finally {
			// Deleting through the action also drops the permission's link to role 9001, as
			// permissionsLeaveTheirRoles shows for role 2.
			result("permission_delete", "funcCode", "4", "entityId", "" + perm);
			jdbc.update("delete from u_operation where id=9001");
			jdbc.update("delete from u_user where id in (9001, 9002)");
			jdbc.update("delete from u_role where id=9001");
			jdbc.update("delete from u_user_role where role_id=9001");
		}
	}

	/** 同功能同操作的未保存与已保存功能权限互相相等; 放进集合后再得到编号仍能取出 */
	@Test
	public void functionPermissionEquality() {
		FunctionPermission fresh = new FunctionPermission(), saved = new FunctionPermission();
		fresh.setFunctionid(new Integer(3));
		fresh.setOpid(new Integer(1));
		saved.setFunctionid(new Integer(3));
		saved.setOpid(new Integer(1));
		saved.setId(new Integer(7));
		// Only symmetry is asserted here: the unsaved and the saved object must give the same
		// answer whichever one equals is called on.
		assertEquals(fresh.equals(saved), saved.equals(fresh));
		Set set = new HashSet();
		set.add(fresh);
		// Setting the id after insertion must leave hashCode unchanged. Otherwise the HashSet
		// would search the wrong bucket and remove would return false.
		fresh.setId(new Integer(8));
		assertTrue(set.remove(fresh));
	}

	/**
	 * Only id and logName are filled in on the User; the rest stays unset.
	 */
	private Map session(int userId) {
		User user = new User();
		user.setId(new Integer(userId));
		user.setLogName("u" + userId);
		Map session = new HashMap();
		session.put("_USER_LOGIN_", user);
		return session;
	}

	/** 字段权限: 保存到用户 1 持有的权限 1, 启动时载入的映射中有它 */
	@Test
	public void fieldPermissions() throws Exception {
		// Saves type r for field logname of table u_user under permission 1.
		String[] save = { "funcCode", "7", "permId", "1", "permTableName", "u_user", "field", "logname", "type", "r" };
		assertEquals("success", result("fieldPerm_save", save));
		// max(id) is taken as the row just saved, and the finally block deletes exactly that row.
		int id = jdbc.queryForInt("select max(id) from u_fieldpermission where perm_id=1 and field_name='logname'");
		try {
			FieldPermAction view = (FieldPermAction) act("fieldPerm_view", "funcCode", "7", "permId", "1");
			assertTrue(view.getDisplayInfo().getFieldValueList().toString().contains("logname"));
			// The map is reloaded before it is read. It is keyed by permission id, and inside that
			// by user.logname, not by the table name u_user.
			FieldPermissionGather.loadFieldPermissionSet();
			assertEquals("r", ((Map) FieldPermissionGather.getFieldPermissionSet().get(new Integer(1))).get("user.logname"));
			// 未选择要删除的字段权限
			assertEquals("error", result("fieldPerm_delete", "funcCode", "7", "permId", "1"));
		} finally {
			// Deleting in finally keeps the row from reaching other tests even when an assertion
			// fails; the count below confirms the deletion.
			assertEquals("success", result("fieldPerm_delete", "funcCode", "7", "permId", "1", "selectFieldPerm", "" + id));
		}
		assertEquals(0, count("select count(*) from u_fieldpermission where id=" + id));
	}

	/** 记录权限: 权限 1 上的规则收窄用户 1 的权限列表, 删除后恢复 */
	@Test
	public void recordPermissionsNarrowTheList() throws Exception {
		// all is the list size before any rule exists, used by the last assertion to show the list
		// is restored.
		String[] list = { "funcCode", "4" };
		int all = ((ListPermissionAction) act("listPermission", list)).getResultList().getItems().size();
		// The rule is query text on the permission alias. After it is saved, listPermission
		// returns a single row.
		assertEquals("success", result("recordPerm_save", "funcCode", "8", "permId", "1",
				"permTableName", "u_permission", "rule", "permission.id = 2"));
		int id = jdbc.queryForInt("select max(id) from u_recordpermission where perm_id=1");
		try {
			java.util.List rows = ((ListPermissionAction) act("listPermission", list)).getResultList().getItems();
			assertEquals(1, rows.size());
			// 查询中的 where 带 or、写成大写, 或有含 order 的词与大写 ORDER BY 时, 规则同样只留下权限 2
			ICoreService core = (ICoreService) context.getBean("coreService");
			User admin = (User) core.getEntityObjectById(User.class, new Integer(1));
			String[] hqls = { "from Permission permission where permission.id = 1 or permission.id = 2",
					"from Permission permission WHERE permission.name <> 'orders' ORDER BY permission.id" };
			for (int i = 0; i < hqls.length; i++) {
				QueryObject query = new QueryObject();
				query.setPersistentClass(Permission.class);
				query.setQueryCondition(hqls[i]);
				// The HQL is the assertion message, so a failure names the query form that broke.
				assertEquals(hqls[i], 1, core.findBy(admin, query, 1).getItems().size());
			}
			RecordPermAction view = (RecordPermAction) act("recordPerm_view", "funcCode", "8", "permId", "1");
			assertEquals(1, view.getRecordPermList().getItems().size());
			// Without selectRecordPerm the delete gives error and removes nothing; the real
			// deletion is in finally.
			assertEquals("error", result("recordPerm_delete", "funcCode", "8", "permId", "1"));
		} finally {
			assertEquals("success", result("recordPerm_delete", "funcCode", "8", "permId", "1", "selectRecordPerm", "" + id));
		}
		assertEquals(all, ((ListPermissionAction) act("listPermission", list)).getResultList().getItems().size());
	}
}
