/*
 * Checks the field administration actions end to end against the seeded database. It lists the
 * non-system mapping tables, saves a new field on table 33, lists that table's fields and updates
 * the new field. It then checks both the t_field row and the form layout properties file written
 * under a temporary root. The root comes from the ralralia.root system property, so that property
 * must be set before the first save. A finally block clears the property and deletes the field, so
 * the row counts are the same on the next run.
 */
package com.ralralia.system.webwork.action;

import static org.junit.Assert.*;

import com.ralralia.ActionTestSupport;
import com.ralralia.core.webwork.action.ProtectedListAction;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

/**
 * 表与字段(Y4):一般表列表、表的字段列表、增加与修改字段(修改时更新表的表单配置),经程序自己的配置与MariaDB
 */
public class FieldActionTest extends ActionTestSupport {

	/**
	 * Casts any list action to ProtectedListAction and returns its displayed rows; a non-list
	 * action fails here with a ClassCastException.
	 */
	private static List rows(Object list) {
		return ((ProtectedListAction) list).getDisplayInfo().getFieldValueList();
	}

	@Test
	public void fieldAddedToATableAndEdited() throws Exception {
		int tables = jdbc.queryForInt("select count(*) from t_mappingtable where is_system=0");
		// The expected size is capped at 10, the rows on the first page: with 14 non-system tables
		// it is min(10, 14) = 10, with 6 it is 6.
		assertEquals(Math.min(10, tables), rows(act("listMappingTable", "funcCode", "24")).size());
		// The nanoTime suffix gives each run its own directory, so files left by an earlier run
		// cannot satisfy the assertions below.
		File root = new File(System.getProperty("java.io.tmpdir"), "fieldAction" + System.nanoTime());
		System.setProperty("ralralia.root", root.getPath());
		FieldAction saved = (FieldAction) act("field_save", "funcCode", "24", "opName", "a", "tableId", "33",
				"field.name", "keycolumn", "field.showName", "主键列", "field.type", "string");
		// The id is kept as a string because both the SQL parameters and the request parameters
		// take it that way, and the finally block needs it for the delete.
		String id = saved.getField().getId().toString();
		try {
			assertEquals(33, jdbc.queryForInt("select table_id from t_field where id=?", new Object[] { id }));
			int count = jdbc.queryForInt("select count(*) from t_field where table_id=33");
			// The count is taken after the save, so the listing has to include the new field.
			assertEquals(count, rows(act("listField", "funcCode", "24", "tableId", "33")).size());
			assertEquals("success", result("field_update", "funcCode", "24", "opName", "u", "tableId", "33",
					"entityId", id, "field.showName", "主键", "field.fromDict", "true", "field.dictId", "2"));
			// 显示名长过列宽(100)时修改失败: 返回error, 字段与表单配置都仍是上次保存的
			assertEquals("error", result("field_update", "funcCode", "24", "opName", "u", "tableId", "33",
					"entityId", id, "field.showName", new String(new char[101]).replace('\0', '长')));
			// The show name is still the one from the successful update, so the failed update
			// wrote nothing to t_field.
			assertEquals("主键", jdbc.queryForObject("select showname from t_field where id=?", new Object[] { id }, String.class));
			File file = new File(root, "formLayout/t_dict.properties");
			Properties form = new Properties();
			// The file is read through a UTF-8 Reader because the show names are not ASCII, and
			// Properties.load(InputStream) would decode them as ISO-8859-1.
			Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8");
			form.load(in);
			in.close();
			// Keys in the layout file have the field id as their prefix, so each field's settings
			// are kept apart.
			assertEquals("主键", form.getProperty(id + ".showName"));
			assertEquals("2", form.getProperty(id + ".dictId"));
			// The file is deleted first, then its directory, then the root, because File.delete
			// removes only empty directories.
			file.delete();
			file.getParentFile().delete();
			root.delete();
			// 未指定表时不保存字段
			assertEquals("error", result("field_save", "funcCode", "24", "field.name", "nothing"));
			// Counting table 33 or the name together proves the save without tableId added no row,
			// neither on table 33 nor anywhere else.
			assertEquals(count, jdbc.queryForInt("select count(*) from t_field where table_id=33 or name='nothing'"));
		} finally {
			System.clearProperty("ralralia.root");
			// The delete runs even after a failed assertion; its effect is checked by the count
			// below the try block.
			act("field_delete", "funcCode", "24", "opName", "d", "entityId", id);
		}
		assertEquals(0, jdbc.queryForInt("select count(*) from t_field where id=?", new Object[] { id }));
	}
}
