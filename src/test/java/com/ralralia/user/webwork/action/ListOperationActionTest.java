/*
 * Runs the listOperation action through the full request path and compares its display rows with a
 * direct query of u_operation. A second test checks that a request without funcCode is answered
 * with nopermission.
 */
package com.ralralia.user.webwork.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.opensymphony.xwork.ActionProxy;
import com.ralralia.ActionTestSupport;
import com.ralralia.core.util.DisplayInfo;
import com.ralralia.user.util.RemoteUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * 操作列表经程序自己的配置(xwork配置、拦截器栈、Spring服务、MariaDB)执行。
 */
public class ListOperationActionTest extends ActionTestSupport {

	@Test
	public void listsTheNonSystemOperationsOfTheDatabase() throws Exception {
		// Only funcCode 3 is passed in the parameter map, and no session map is given.
		ActionProxy proxy = run("listOperation", new HashMap(), "funcCode", "3");
		assertEquals("success", proxy.getInvocation().getResultCode());
		// 请求结束后线程上不留用户, 线程池中的下一个请求不会带上它
		assertNull(RemoteUser.get());
		DisplayInfo info = ((ListOperationAction) proxy.getAction()).getDisplayInfo();
		// This query spells out the list the action must show: non-system operations by descending
		// id, at most ten. Display row i must therefore match query row i.
		List rows = jdbc.queryForList("select id, name from u_operation where is_system=0 order by id desc limit 10");
		List values = info.getFieldValueList();
		assertFalse(rows.isEmpty());
		assertEquals(rows.size(), values.size());
		for (int i = 0; i < rows.size(); i++) {
			Map row = (Map) rows.get(i);
			// Cell 0 of each display row holds the id. The name may be in any cell. Each row has
			// one cell more than there are field names, which makes room for that id cell.
			List cells = (List) values.get(i);
			assertEquals(((Number) row.get("id")).intValue(), ((Number) cells.get(0)).intValue());
			assertTrue(cells.contains(row.get("name")));
			assertEquals(info.getFieldNameList().size() + 1, cells.size());
		}
		// 种子把功能 3 的全部操作授予用户 1
		assertEquals(jdbc.queryForInt("select count(*) from u_operation"), info.getOperationList().size());
	}

	@Test
	public void withoutFuncCodeTheRequestIsRefused() throws Exception {
		assertEquals("nopermission", result("listOperation"));
	}
}
