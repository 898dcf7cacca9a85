/*
 * Compares the menus built by the getMenu and getMenuNyb actions with function names read straight
 * from t_function, so the expectations follow the seed data instead of fixed lists. For every
 * level, the reference is the enabled children (state '1') in seq order. The seed data grants user
 * 1 every function through role 1, so the menus are expected to match these full lists.
 */
package com.ralralia.system.webwork.action;

import static org.junit.Assert.*;

import com.ralralia.ActionTestSupport;
import com.ralralia.system.domain.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * 菜单(Y3):当前用户(种子中用户1经角色1拥有全部功能)的各级菜单,经程序自己的配置与MariaDB
 */
public class GetMenuActionTest extends ActionTestSupport {

	/**
	 * Maps Function objects to their names in iteration order, so the comparisons check the
	 * ordering as well as the contents.
	 */
	private static List names(Collection functions) {
		List names = new ArrayList();
		for (Iterator i = functions.iterator(); i.hasNext();)
			names.add(((Function) i.next()).getName());
		return names;
	}

	/**
	 * The expected menu under one parent: names of enabled children ordered by seq.
	 */
	private List children(int parentId) {
		return jdbc.queryForList("select name from t_function where parent_id=? and state='1' order by seq",
				new Object[] { new Integer(parentId) }, String.class);
	}

	@Test
	public void menusOfTheLoggedInUser() throws Exception {
		GetMenuAction menu = (GetMenuAction) act("getMenu", "parentMenuId", "20");
		assertEquals("系统管理", menu.getParentMenu().getName());
		// The keys of funcList are the second-level names in menu order, and each value holds the
		// functions under that name; the next line uses the entry keyed by function 21's name.
		assertEquals(children(20), new ArrayList(menu.getFuncList().keySet()));
		assertEquals(children(21), names((Collection) menu.getFuncList().get("基础数据")));
		// 不指定父菜单时为用户的根菜单
		GetMenuAction root = (GetMenuAction) act("getMenu");
		// When no parentMenuId is given, the action fills it in, and the test reads it back to
		// build the expectation.
		assertEquals(children(root.getParentMenuId().intValue()), new ArrayList(root.getFuncList().keySet()));

		List tops = jdbc.queryForList("select name from t_function where level=1 and state='1' order by seq", String.class);
		GetMenuAction top = (GetMenuAction) act("getMenu_topMenu");
		assertEquals(tops, names(top.getTopFuncList()));
		assertEquals("管理员", top.getUserName());
		// Only the length of the login time is checked, because its value changes on every run.
		assertEquals(19, top.getLoginTime().length());
		// currentRoleId 没有代码写入会话;此处放入会话检查按角色取顶层菜单
		Map session = new HashMap();
		session.put("currentRoleId", "1");
		// run takes the session map directly, which is how currentRoleId gets into the session.
		assertEquals(tops, names(((GetMenuAction) run("getMenu_topMenuByRoleId", session).getAction()).getTopFuncList()));

		// 每个叶子功能只出现一次,顶层功能下为其二级功能
		GetMenuNybAction leaves = (GetMenuNybAction) act("getMenuNyb", "parentMenuId", "21");
		assertEquals(children(21), names(leaves.getFuncList()));
		Map second = ((GetMenuNybAction) act("getMenuNyb_topMenu")).getTopFuncList();
		assertEquals(tops, names(second.keySet()));
		// The second entry of the top-level map is expected to be function 20, and its value to be
		// that function's enabled children.
		assertEquals(children(20), names((Collection) second.values().toArray()[1]));
	}
}
