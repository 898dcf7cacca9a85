/*
 * Covers saved queries. The simple test saves a query on t_dict, runs the results page in the same
 * session, reruns it by id in a fresh session, changes its sort order and lists it. The complex
 * test does the same with $$Class$$ conditions over two classes, a department restriction, the
 * condition page that reads the query back, and fields whose fromdict is null. Each call that
 * saves stores the query under the tag, and the results page reads it back through the session map
 * that was passed to run. The expected rows come from SQL on the same tables, built as "[a, b]"
 * strings to match List.toString. The finally blocks delete the search state rows before the
 * queries by name.
 */
package com.ralralia.system.webwork.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.opensymphony.webwork.ServletActionContext;
import com.ralralia.ActionTestSupport;
import com.ralralia.system.domain.DictItem;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Y6 保存的查询: 简单查询与组合查询的保存、执行、重新执行、修改、列表, 部门选择
 */
public class QueryActionsTest extends ActionTestSupport {

	/** 在会话 session 中执行查询结果页, 返回各行(去掉主键列) */
	private List rows(Map session) throws Exception {
		// The results depend only on which session is passed in, because the query to run was
		// placed there by an earlier run call on that same map.
		AdvanceQueryResultAction result = (AdvanceQueryResultAction) run("advanceQueryResult", session, "funcCode", "35").getAction();
		List rows = new ArrayList();
		for (Iterator it = result.getDisplayInfo().getFieldValueList().iterator(); it.hasNext();) {
			List row = (List) it.next();
			// Each row becomes a "[name, abbr]"-style string without the id cell, matching the
			// concat used by the SQL expectations.
			rows.add(row.subList(1, row.size()).toString());
		}
		return rows;
	}

	private int queryId(String name) {
		// queryForInt needs exactly one row, so the tag must have been saved once for user 1 by
		// the time this is called.
		return jdbc.queryForInt("select id from t_queryCond where name=? and user_id=1", new Object[] { name });
	}

	@Test
	public void simpleQuerySavedRunRerunUpdatedAndListed() throws Exception {
		String tag = "q" + System.nanoTime();
		try {
			Map session = new HashMap();
			run("advanceQuery", session, "funcCode", "35", "queryTableName", "t_dict", "searchhql", "obj.type='0'",
					"searchHqlShow", "类型=0", "showFields", "name", "showFields", "abbr", "sortField", "name", "sortType", "1", "query.name", tag);
			int id = queryId(tag);
			// The stored state joins table name, show fields (each followed by a comma), condition
			// and sort type with "|".
			assertEquals("t_dict|name,abbr,|obj.type='0'|1", jdbc.queryForObject("select concat_ws('|', tablename, showfields, searchhql, sorttype)"
					+ " from t_searchstatecond where query_id=?", new Object[] { new Integer(id) }, String.class));
			// sortType 1 sorts descending by name, hence "order by name desc"; at least two rows
			// are needed so that the reversed order later differs.
			List expected = jdbc.queryForList("select concat('[', name, ', ', abbr, ']') from t_dict where type='0' order by name desc", String.class);
			assertTrue(expected.size() >= 2);
			assertEquals(expected, rows(session));

			// 重新执行保存的查询, 结果相同
			Map again = new HashMap();
			// A fresh session proves the result comes from the saved query and not from state left
			// in the first session.
			run("advanceQuery_query", again, "funcCode", "35", "entityId", String.valueOf(id));
			assertEquals(expected, rows(again));

			// 修改为升序: 同样的行, 顺序相反
			run("advanceQuery_update", again, "funcCode", "35", "entityId", String.valueOf(id), "queryTableName", "t_dict",
					"searchhql", "obj.type='0'", "showFields", "name", "showFields", "abbr", "sortField", "name", "sortType", "0");
			List reversed = new ArrayList(expected);
			java.util.Collections.reverse(reversed);
			assertEquals(reversed, rows(again));

			// 复杂方式: 整句HQL, 结果页读到的显示字段是Map
			Map complex = new HashMap();
			// The complex form takes the whole HQL, including its own order by, and the results
			// match the simple descending query.
			run("advanceQuery_complex", complex, "funcCode", "35", "queryTableName", "t_dict", "searchhql",
					"from Dictionary obj where obj.type='0' order by obj.name desc", "showFields", "name", "showFields", "abbr", "query.name", tag);
			assertEquals(expected, rows(complex));

			ListQueryAction list = (ListQueryAction) act("listQuery", "funcCode", "33");
			// The first row of the list is this run's query; cell 1 holds its name.
			assertEquals(tag, ((List) list.getDisplayInfo().getFieldValueList().get(0)).get(1));
		} finally {
			jdbc.update("delete s from t_searchstatecond s join t_queryCond q on s.query_id=q.id where q.name=?", new Object[] { tag });
			jdbc.update("delete from t_queryCond where name=?", new Object[] { tag });
		}
	}

	@Test
	public void complexQueryOverTwoClassesKeepsChosenDepartments() throws Exception {
		String tag = "cq" + System.nanoTime();
		try {
			Map session = new HashMap();
			// Conditions and fields name their class between $$ markers; deptHide is a list of
			// department codes, each ended by ";".
			run("complexAdvanceQuery", session, "funcCode", "34", "queryTableName", "u_user",
					"searchhql", "$$User$$user.org.id=$$Org$$org.id and $$Org$$org.level>=1",
					"showFields", "$$com.ralralia.user.domain.User$$logname", "showFields", "$$com.ralralia.user.domain.User$$name",
					"sortField", "user.logName", "sortType", "0", "deptHide", "12;", "query.name", tag);
			// 技术部(12)及其下级开发组的用户
			List expected = jdbc.queryForList("select concat('[', u.logname, ', ', u.name, ']') from u_user u join u_org o on u.org_id=o.id"
					+ " left join u_org p on o.parent_id=p.id where o.bm='12' or p.bm='12' order by u.logname", String.class);
			assertEquals(2, expected.size());
			assertEquals(expected, rows(session));

			int id = queryId(tag);
			Map again = new HashMap();
			run("complexAdvanceQuery_query", again, "funcCode", "34", "entityId", String.valueOf(id));
			assertEquals(expected, rows(again));

			// 一个类名含在另一个类名中(AppLog 含 Log)时两个类都进入 from
			Map logs = new HashMap();
			run("complexAdvanceQuery", logs, "funcCode", "34", "queryTableName", "t_applog", "searchhql",
					"$$AppLog$$applog.creator=$$Log$$log.creatorName", "showFields", "$$com.ralralia.system.domain.AppLog$$log_module", "query.name", tag);
			// count(distinct a.id) is used because the join can match one app log row to several
			// log rows.
			assertEquals(jdbc.queryForInt("select count(distinct a.id) from t_applog a, t_log l where a.log_creator=l.log_creatorname"), rows(logs).size());

			// 条件中的类名也可写成类全名(ComplexAdvanceQueryAction.searchhql 注释中的格式)
			Map full = new HashMap();
			run("complexAdvanceQuery", full, "funcCode", "34", "queryTableName", "u_user", "searchhql",
					"$$com.ralralia.user.domain.User$$id>=1 and $$com.ralralia.user.domain.User$$id<=2",
					"showFields", "$$com.ralralia.user.domain.User$$logname", "sortField", "user.logName", "query.name", tag);
			assertEquals(jdbc.queryForList("select concat('[', logname, ']') from u_user where id between 1 and 2 order by logname", String.class), rows(full));

			// 条件页读回部门与去掉部门条件的查询语句
			ComplexQueryTermAction term = (ComplexQueryTermAction) act("complexQueryTerm", "funcCode", "34",
					"entityId", String.valueOf(id));
			assertEquals("12;", term.getDeptHide());
			assertEquals("技术部;", term.getDeptInput());
			// The condition comes back without the department restriction, ending in a space.
			assertEquals("$$User$$user.org.id=$$Org$$org.id and $$Org$$org.level>=1 ", term.getSearchhql());
			assertEquals("登录名", term.getAllShowField().get("$$com.ralralia.user.domain.User$$logname"));

			ListComplexQueryAction list = (ListComplexQueryAction) act("listComplexQuery", "funcCode", "34");
			assertEquals(tag, ((List) list.getDisplayInfo().getFieldValueList().get(0)).get(1));

			// 字段的"取自字典"未设置(null)时按普通字段处理
			jdbc.update("update t_field set fromdict=null where id=300");
			try {
				assertEquals("success", result("advanceQueryTerm", "funcCode", "35", "tableName", "t_log"));
				assertEquals("success", result("complexAdvanceQueryTerm", "funcCode", "34", "mainQueryTableName", "t_log"));
			} finally {
				jdbc.update("update t_field set fromdict=0 where id=300");
			}
			ComplexAdvanceQueryTermAction tables = (ComplexAdvanceQueryTermAction) act("complexAdvanceQueryTerm",
					"funcCode", "34", "mainQueryTableName", "t_log", "subQueryTableName", "t_applog");
			// Field labels are keyed by property name for both the main and the sub table.
			assertEquals("类型", tables.getAllMainObjectField().get("typeName"));
			assertEquals("模块", tables.getAllSubObjectField().get("module"));
		} finally {
			jdbc.update("delete s from t_searchstatecond s join t_queryCond q on s.query_id=q.id where q.name=?", new Object[] { tag });
			jdbc.update("delete from t_queryCond where name=?", new Object[] { tag });
		}
	}

	@Test
	public void departmentsFromDictionaryEight() throws Exception {
		ComplexAdvanceQueryGetDeptAction dept = (ComplexAdvanceQueryGetDeptAction) act("complexAdvanceQueryGetDept", "funcCode", "34");
		List names = new ArrayList();
		for (Iterator it = dept.getUserList().iterator(); it.hasNext();) {
			names.add(((DictItem) it.next()).getName());
		}
		// 管理员所在机构(编码1)下的部门
		assertEquals(jdbc.queryForList("select d.name from t_dictitem d, t_dictitem p where d.parent_id=p.id and p.dict_id=8 and p.value='1' order by d.value", String.class), names);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Map extra = new HashMap();
		// The response writes into out, so the HTML produced by the action can be compared as a
		// string.
		extra.put(ServletActionContext.HTTP_RESPONSE, response(out));
		// tempId 12 asks for the departments under code 12, which come back as options with
		// "code,name" values.
		run("complexAdvanceQueryGetDept_selectChildDept", new HashMap(), new String[] { "funcCode", "34", "tempId", "12" }, extra);
		assertEquals("<select multiple id='allDepts' name='allDepts' class='selectStyleLong' style='width:100%'>"
				+ "<option value='1201,开发组'>开发组</option></select>", out.toString("UTF-8"));
	}
}
