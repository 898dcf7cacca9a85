/*
 * Runs the function, dictionary, mapping-table and field services against seeded data through the
 * application's Spring context. The function test builds a three-level tree, checks child lists
 * and the root lookup inside a transaction, then removes the top and expects the leaf gone with
 * it. The other tests read seeded dictionaries and fields, insert and delete a throwaway
 * dictionary item, and require that every field listed for a table with id 30 and above names a
 * property in that table's XML mapping.
 */
package com.ralralia.system.service;

import static org.junit.Assert.*;

import com.ralralia.ActionTestSupport;
import com.ralralia.core.util.DbNameConverterByXML;
import com.ralralia.system.domain.DictExp;
import com.ralralia.system.domain.DictItem;
import com.ralralia.system.domain.DictRow;
import com.ralralia.system.domain.Dictionary;
import com.ralralia.system.domain.Field;
import com.ralralia.system.domain.Function;
import com.ralralia.system.domain.MappingTable;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * 系统部分的服务:经程序自己的Spring配置,在装有种子数据的MariaDB上运行
 */
public class SystemServicesTest extends ActionTestSupport {

	/**
	 * Builds a child with the given level and sequence and links it through addChildFunction, so
	 * saving it stores the parent link.
	 */
	private static Function function(Function parent, String name, int level, int seq) {
		Function func = new Function();
		func.setName(name);
		func.setLevel(new Integer(level));
		func.setState("1");
		func.setSeq(new Integer(seq));
		parent.addChildFunction(func);
		return func;
	}

	@Test
	public void functionChildListsAndRoot() {
		final IFunctionService service = (IFunctionService) context.getBean("functionService");
		// An unsaved function with id 0 serves as the parent of top-level functions.
		Function root = new Function();
		root.setId(new Integer(0));
		Function top = function(root, "测试功能", 1, 99);
		service.save(top);
		Function second = function(top, "二级", 2, 2);
		Function first = function(top, "一级", 2, 1);
		// second is saved before first but has the higher seq, so 一级 leading the child list shows
		// ordering by seq, not insert order.
		service.save(second);
		service.save(first);
		final Function leaf = function(second, "三级", 3, 1);
		service.save(leaf);
		try {
			// Id 0 lists top-level functions, so the new top must be among them.
			assertTrue(service.getAllChildFuncList(new Integer(0)).contains(top));
			List childs = service.getAllChildFuncList(top.getId());
			assertEquals(2, childs.size());
			assertEquals("一级", ((Function) childs.get(0)).getName());
			assertEquals(2, service.getChildFuncList(top.getId(), 1).getTotalCount());
			// getRoot沿懒加载的父功能上溯,直到父功能id为0
			TransactionTemplate tx = new TransactionTemplate((PlatformTransactionManager) context.getBean("transactionManager"));
			Function found = (Function) tx.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
					Function func = (Function) service.getEntityObjectById(leaf.getId());
					assertEquals(service.getRoot(func), func.getRoot());
					return func.getRoot();
				}
			});
			assertEquals(top.getId(), found.getId());
		} finally {
			// Only the top is removed; the null lookup after the block shows its children went
			// with it.
			service.remove(service.getEntityObjectById(top.getId()));
		}
		// The class-qualified lookup returning null proves the leaf row is gone.
		assertNull(service.getEntityObjectById(Function.class, leaf.getId()));
	}

	@Test
	public void dictionaries() {
		IDictionaryService service = (IDictionaryService) context.getBean("dictionaryService");
		Dictionary sex = service.getDictByAbbr("sex");
		assertEquals(2, sex.getItemSet().size());
		assertNull(service.getDictByAbbr("none"));
		List top = service.getDictItems(new Integer(8), new Integer(0), null);
		assertEquals("总部", ((DictItem) top.get(0)).getName());
		List childs = service.getDictItems(new Integer(8), ((DictItem) top.get(0)).getId(), null);
		assertEquals("11", ((DictItem) childs.get(0)).getValue());
		assertEquals(1, service.getDictItems(new Integer(8), null, 1).getTotalCount());
		// 按值取字典项: 值是字符串, 不只是数字(如 x)
		jdbc.update("insert into t_dictitem(name, value, state, seq, parent_id, dict_id) values('未知', 'x', '1', 3, 0, 1)");
		try {
			assertEquals("未知", service.getDictItem(new Integer(1), "x").getName());
		} finally {
			jdbc.update("delete from t_dictitem where dict_id=1 and value='x'");
		}
		// 字典项存于自己的表(u_region)的字典
		assertTrue(service.getDictItems(new Integer(3), null, 1).getTotalCount() > 0);
		// 多级字典展平:每个叶项一行,上级项只在其第一行,跨其叶项数行(总部-办公室, 技术部-开发组)
		List rows = service.getDictExpList("dept", null, null);
		assertEquals(2, rows.size());
		DictExp[] first = ((DictRow) rows.get(0)).getExps();
		assertEquals(2, first.length);
		assertEquals(2, first[0].getRowCount());
		assertEquals(1, ((DictRow) rows.get(1)).getExps()[0].getLevel());
	}

	@Test
	public void tablesAndFields() throws Exception {
		IFieldService fields = (IFieldService) context.getBean("fieldService");
		IMappingTableService tables = (IMappingTableService) context.getBean("mappingTableService");
		// Tables are found by name; an unknown name gives null rather than an exception.
		assertEquals(new Integer(32), tables.getMappingTableByName("t_queryCond").getId());
		assertNull(tables.getMappingTableByName("t_none"));
		assertEquals("log_creatorname", ((Field) fields.getFields(new Integer(30)).get(0)).getName());
		// AppLogDisplayInfo与ListLogAction用不同大小写的字段名
		assertEquals(new Integer(301), fields.getField("LOG_TYPENAME", "t_log").getId());
		assertEquals(new Integer(301), fields.findFieldsByName("log_typeName", "t_log").getId());
		assertNull(fields.getField("log_typename", "t_applog"));
		// 每个系统表的字段名都是其映射中的列
		List all = tables.findAll(MappingTable.class);
		for (Iterator i = all.iterator(); i.hasNext();) {
			MappingTable table = (MappingTable) i.next();
			if (table.getId().intValue() < 30)
				continue;
			// A converter set to the table's name supplies its property map; each field name must
			// be a key in it.
			DbNameConverterByXML xml = new DbNameConverterByXML();
			xml.setTableName(table.getName());
			Map props = xml.getPropertyMapping();
			List list = fields.getFields(table.getName());
			// The table name is the assertion message so a failure shows which table broke.
			assertFalse(table.getName(), list.isEmpty());
			for (int j = 0; j < list.size(); j++)
				assertNotNull(table.getName(), props.get(((Field) list.get(j)).getName()));
		}
	}
}
