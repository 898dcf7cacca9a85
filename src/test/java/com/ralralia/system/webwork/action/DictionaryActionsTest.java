/*
 * Drives the dictionary actions through the XWork action proxy from ActionTestSupport, always with
 * funcCode 22, checking results both on the action and directly in the tables with JDBC. One test
 * takes a dictionary whose items live in t_dictitem from creation through update, disabling and
 * deletion; another adds and edits items in the region table of dictionary 3; a third checks type
 * conversion for a dictionary stored in another table's columns; the last attaches business
 * objects to flattened rows. Each test removes what it created in a finally block.
 */
package com.ralralia.system.webwork.action;

import static org.junit.Assert.*;

import com.opensymphony.xwork.ActionProxy;
import com.ralralia.ActionTestSupport;
import com.ralralia.system.domain.DictItem;
import com.ralralia.system.domain.DictRow;
import com.ralralia.system.service.IDictionaryService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * 数据字典(Y1):字典、字典项表中的项、存于自己表中的项、字典项选择,经程序自己的配置与MariaDB
 */
public class DictionaryActionsTest extends ActionTestSupport {

	/** 同基类的act, 并要求结果为 success */
	protected Object act(String action, String... params) throws Exception {
		// Runs with an empty session; the action name is the assertion message, so a non-success
		// result names the failing action.
		ActionProxy proxy = run(action, new HashMap(), params);
		assertEquals(action, "success", proxy.getInvocation().getResultCode());
		return proxy.getAction();
	}

	/**
	 * Creates a dictionary and returns its generated id as a string for later parameters; the
	 * tests pass type 0 with no table for item-table items and type 1 with a table name and
	 * columns.
	 */
	private String saveDict(String abbr, String type, String table, String value) throws Exception {
		DictionaryAction a = (DictionaryAction) act("dictionary_save", "funcCode", "22", "opName", "a", "dict.name", "测试",
				"dict.abbr", abbr, "dict.state", "1", "dict.type", type, "dict.tableName", table, "dict.keyColumn", "id",
				"dict.nameColumn", "name", "dict.valueColumn", value, "dict.parentColumn", "parent_id");
		return a.getDict().getId().toString();
	}

	/**
	 * Saves an item under the given parent, "0" for the top level, and returns the new item's id
	 * from the action.
	 */
	private Integer saveItem(String dictId, String parentId, String name, String value) throws Exception {
		return ((DictItemAction) act("dictItem_save", "funcCode", "22", "opName", "a", "dictId", dictId, "parentId", parentId,
				"dictItem.name", name, "dictItem.value", value, "dictItem.state", "1")).getDictItemId();
	}

	@Test
	public void dictionaryWithItemsInTheItemTable() throws Exception {
		// A nanoTime suffix keeps the abbreviation unique, so leftovers from an earlier run cannot
		// collide.
		String abbr = "color" + System.nanoTime();
		String d = saveDict(abbr, "0", "", "");
		try {
			String red = saveItem(d, "0", "红", "r").toString();
			Integer green = saveItem(d, "0", "绿", "g");
			// 新项的默认排序号为同级项数加一
			assertEquals(new Integer(3), ((DictItemAction) act("dictItem", "funcCode", "22", "dictId", d, "parentId", "0")).getDictItem().getSeq());
			Integer dark = saveItem(d, red, "深红", "r1");
			// The red id went in as a parent string, and the stored parent_id must equal it as a
			// number.
			assertEquals(Integer.valueOf(red), jdbc.queryForObject("select parent_id from t_dictitem where id=?", new Object[] { dark }, Integer.class));
			DictItemAction list = (DictItemAction) act("dictItem_list", "funcCode", "22", "entityId", d);
			assertEquals(2, list.getDictItemList().size());
			// Only the two top-level items are listed; hasLeaf is 1 for red, which has the dark
			// child, and 0 for green.
			assertEquals(Arrays.asList(new Integer[] { new Integer(1), new Integer(0) }), Arrays.asList(list.getHasLeaf()));
			// Renaming green also sets its state to 0, which is why the map below keys only r and
			// r1.
			act("dictItem_update", "funcCode", "22", "opName", "u", "entityId", green.toString(), "dictItem.name", "青", "dictItem.value", "g", "dictItem.state", "0");
			assertEquals("青", jdbc.queryForObject("select name from t_dictitem where id=?", new Object[] { green }, String.class));
			// 页面用的getDictMap只取有效的项
			Map active = list.getDictMap(abbr);
			assertEquals(Arrays.asList(new String[] { "r", "r1" }), Arrays.asList(active.keySet().toArray()));
			DictionaryAction show = (DictionaryAction) act("dictionary_show", "funcCode", "22", "abbr", d);
			assertEquals(abbr, show.getDict().getAbbr());
			// An item-table dictionary selects with dict_selected.ftl, unlike the region
			// dictionary in the next test.
			assertEquals("dict_selected.ftl", ((DictItemSelectedAction) act("dictItemSelected", "funcCode", "22", "entityId", d)).getUrl());
			// 字典置为无效时其各项也无效
			act("dictionary_update", "funcCode", "22", "opName", "u", "entityId", d, "dict.name", "测试", "dict.abbr", abbr, "dict.state", "0");
			assertEquals(0, jdbc.queryForInt("select count(*) from t_dictitem where dict_id=? and state<>'0'", new Object[] { d }));
			// selectRecord repeats to delete two items in one request, leaving only red.
			act("dictItem_delete", "funcCode", "22", "opName", "d", "selectRecord", dark.toString(), "selectRecord", green.toString());
			assertEquals(1, jdbc.queryForInt("select count(*) from t_dictitem where dict_id=?", new Object[] { d }));
			// result returns the raw code, so an expected error is asserted here instead of being
			// rejected by act.
			assertEquals("error", result("dictItem", "funcCode", "22"));
		} finally {
			// Deleting the dictionary also removes its remaining items, as the counts after the
			// block show.
			act("dictionary_delete", "funcCode", "22", "opName", "d", "entityId", d);
		}
		assertEquals(0, jdbc.queryForInt("select count(*) from t_dictitem where dict_id=?", new Object[] { d }));
		assertEquals(0, jdbc.queryForInt("select count(*) from t_dict where id=?", new Object[] { d }));
	}

	@Test
	public void itemsKeptInTheRegionTable() throws Exception {
		// Two region items under parent 1 of dictionary 3, removed in finally one by dictItemId
		// and one by selectRecord, so both delete paths run.
		DictItemNewTableAction saved = (DictItemNewTableAction) act("dictItemNewTable_save", "funcCode", "22", "opName", "a",
				"dictId", "3", "parentId", "1", "name", "测试市", "value", "t1");
		String id = saved.getDictItemId();
		String other = ((DictItemNewTableAction) act("dictItemNewTable_save", "funcCode", "22", "opName", "a", "dictId", "3",
				"parentId", "1", "name", "测试县", "value", "t2")).getDictItemId();
		try {
			assertEquals(1, jdbc.queryForInt("select parent_id from u_region where id=?", new Object[] { id }));
			List list = ((DictItemNewTableAction) act("dictItemNewTable_list", "funcCode", "22", "dictId", "3", "parentId", "1")).getDictItemList();
			// Each list entry joins id, name and value with &^& and ends with a trailing
			// separator.
			assertTrue(list.contains(id + "&^&测试市&^&t1&^&"));
			act("dictItemNewTable_update", "funcCode", "22", "opName", "u", "dictId", "3", "dictItemId", id, "name", "新市", "value", "t3");
			DictItemNewTableAction view = (DictItemNewTableAction) act("dictItemNewTable_view", "funcCode", "22", "dictId", "3", "dictItemId", id);
			assertEquals("新市", view.getName());
			assertEquals("t3", view.getValue());
			assertEquals("dict_selectedByNewTable.ftl", ((DictItemSelectedAction) act("dictItemSelected", "funcCode", "22", "entityId", "3")).getUrl());
		} finally {
			act("dictItemNewTable_delete", "funcCode", "22", "opName", "d", "dictId", "3", "dictItemId", id);
			act("dictItemNewTable_delete", "funcCode", "22", "opName", "d", "dictId", "3", "selectRecord", other);
		}
		assertEquals(0, jdbc.queryForInt("select count(*) from u_region where id in (?,?)", new Object[] { id, other }));
	}

	/** 自己表中的项按映射中主键、编码列的类型转换:父项按主键类型载入(缺省为id 0),数字编码可读回 */
	@Test
	public void newTableKeyAndValueTypes() throws Exception {
		// Items of this dictionary are t_dictitem rows with seq as the value column, so a value
		// must convert to that column's numeric type.
		String d = saveDict("seq" + System.nanoTime(), "1", "t_dictitem", "seq");
		String under = null, top = null;
		try {
			under = ((DictItemNewTableAction) act("dictItemNewTable_save", "funcCode", "22", "opName", "a", "dictId", d,
					"parentId", "10", "name", "甲", "value", "7")).getDictItemId();
			top = ((DictItemNewTableAction) act("dictItemNewTable_save", "funcCode", "22", "opName", "a", "dictId", d,
					"name", "乙", "value", "8")).getDictItemId();
			assertEquals(10, jdbc.queryForInt("select parent_id from t_dictitem where id=?", new Object[] { under }));
			assertEquals(7, jdbc.queryForInt("select seq from t_dictitem where id=?", new Object[] { under }));
			assertEquals(0, jdbc.queryForInt("select parent_id from t_dictitem where id=?", new Object[] { top }));
			assertEquals("7", ((DictItemNewTableAction) act("dictItemNewTable_viewUpdate", "funcCode", "22", "dictId", d, "dictItemId", under)).getValue());
			// A non-numeric value cannot convert for the numeric seq column, so the update reports
			// error.
			assertEquals("error", result("dictItemNewTable_update", "funcCode", "22", "dictId", d, "dictItemId", under, "name", "甲", "value", "abc"));
		} finally {
			// Items are removed by SQL before the dictionary; a null id from a failed save matches
			// no row.
			jdbc.update("delete from t_dictitem where id in (?,?)", new Object[] { under, top });
			act("dictionary_delete", "funcCode", "22", "opName", "d", "entityId", d);
		}
	}

	/** 两级字典展平后,业务对象按字典项id挂到各行 */
	@Test
	public void dictExpListAttachesValuesByItemId() throws Exception {
		IDictionaryService service = (IDictionaryService) context.getBean("dictionaryService");
		DictItem office = (DictItem) service.getEntityObjectById(DictItem.class, new Integer(12));
		List rows = service.getDictExpList("dept", Arrays.asList(new Object[] { office }), "id");
		for (int i = 0; i < rows.size(); i++) {
			DictRow row = (DictRow) rows.get(i);
			// Only the row for item 12 carries the office object; every other row's value stays
			// null.
			assertEquals(row.getDictItemId().intValue() == 12 ? office : null, row.getValue());
		}
	}
}
