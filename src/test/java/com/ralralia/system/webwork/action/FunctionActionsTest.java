/*
 * Builds a tree of functions named NAME through function_save: a top function under parent "0", a
 * group under it and three leaves under the group. Each one also gets a permission row. The test
 * then checks levels, the default sequence number, the leaf flags of the list, a link update, a
 * disable that spreads to children, deletes by entityId and by selectRecord, and the delete of a
 * parent together with its children. The finally block removes every permission and function row
 * carrying NAME, so a failed assertion leaves no rows behind.
 */
package com.ralralia.system.webwork.action;

import static org.junit.Assert.*;

import com.ralralia.ActionTestSupport;

import java.util.Arrays;

import org.junit.Test;

/**
 * 功能(Y2):建立各级功能、修改、禁用、删除(连同功能权限)与树形列表,经程序自己的配置与MariaDB
 */
public class FunctionActionsTest extends ActionTestSupport {
	/**
	 * Every function the test creates carries this name; cleanup finds them by it.
	 */
	private static final String NAME = "功能测试";

	/**
	 * Saves one function and inserts a matching u_funcpermission row directly, so the later
	 * deletes can be checked to remove permissions too; the new id is returned as a string for
	 * request and SQL parameters.
	 */
	private String save(String parentId, int seq) throws Exception {
		FunctionAction a = (FunctionAction) act("function_save", "funcCode", "23", "opName", "a", "parentId", parentId, "func.name", NAME,
				"func.seq", String.valueOf(seq), "func.state", "1");
		jdbc.update("insert into u_funcpermission(functionid, opid, perm_id) values (?, 1, 1)", new Object[] { a.getFuncId() });
		return a.getFuncId().toString();
	}

	/**
	 * Runs a query that has one id parameter and returns its single integer result.
	 */
	private int count(String sql, String id) {
		return jdbc.queryForInt(sql, new Object[] { id });
	}

	@Test
	public void functionsCreatedEditedDisabledAndDeleted() throws Exception {
		try {
			String top = save("0", 90);
			String group = save(top, 1);
			String a = save(group, 1);
			String b = save(group, 2);
			String c = save(group, 3);
			// A parent of "0" gives level 1, and a child of a level-1 function gets level 2.
			assertEquals(1, count("select level from t_function where id=?", top));
			assertEquals(2, count("select level from t_function where id=?", group));
			// 新功能的默认排序号为同级功能数加一
			assertEquals(new Integer(4), ((FunctionAction) act("function", "funcCode", "23", "parentId", group)).getFunc().getSeq());
			FunctionAction list = (FunctionAction) act("function_list", "funcCode", "23", "parentId", top);
			// The top function has one child, the group; its hasLeaf flag is 1 because the group
			// has children, while the group's first child has none, so the group's list shows 0.
			assertEquals(1, list.getFuncList().size());
			assertEquals(new Integer(1), list.getHasLeaf()[0]);
			assertEquals(new Integer(0), ((FunctionAction) act("function_list", "funcCode", "23", "parentId", group)).getHasLeaf()[0]);
			act("function_update", "funcCode", "23", "opName", "u", "entityId", a, "func.name", NAME, "func.link", "listDict.action", "func.state", "1");
			assertEquals("listDict.action", jdbc.queryForObject("select link from t_function where id=?", new Object[] { a }, String.class));
			// 禁用功能时其下级功能也被禁用
			act("function_update", "funcCode", "23", "opName", "u", "entityId", group, "func.name", NAME, "func.state", "0");
			assertEquals(0, count("select count(*) from t_function where parent_id=? and state<>'0'", group));
			act("function_delete", "funcCode", "23", "opName", "d", "entityId", a);
			assertEquals(0, count("select count(*) from u_funcpermission where functionid=?", a));
			act("function_delete", "funcCode", "23", "opName", "d", "selectRecord", b);
			assertEquals(0, count("select count(*) from u_funcpermission where functionid=?", b));
			// With neither entityId nor selectRecord given, the delete still returns success.
			assertEquals("success", result("function_delete", "funcCode", "23", "opName", "d"));
			// 删除上级功能:下级功能及各自的功能权限一起删除
			act("function_delete", "funcCode", "23", "opName", "d", "entityId", top);
			// c was never deleted on its own, so its absence proves it was removed along with top.
			for (String id : Arrays.asList(new String[] { top, group, c })) {
				assertEquals(0, count("select count(*) from t_function where id=?", id));
				assertEquals(0, count("select count(*) from u_funcpermission where functionid=?", id));
			}
			// A parent id of -1 makes the save return error.
			assertEquals("error", result("function_save", "funcCode", "23", "parentId", "-1", "func.name", NAME));
		} finally {
			// Permission rows go first, because the subquery finds their function ids through
			// t_function rows that the next statement deletes.
			jdbc.update("delete from u_funcpermission where functionid in (select id from t_function where name=?)", new Object[] { NAME });
			jdbc.update("delete from t_function where name=?", new Object[] { NAME });
		}
	}
}
