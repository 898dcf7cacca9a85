/*
 * Checks that the position, style, service and position tree lists show the seeded rows in the
 * same order as matching SQL, comparing the row ids only. One check sets field 400's fromdict to
 * null for a moment and expects the style name to show as plain text, then restores it.
 */
package com.ralralia.system.webwork.action;

import static org.junit.Assert.*;

import com.ralralia.ActionTestSupport;
import com.ralralia.core.webwork.action.ProtectedListAction;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * 列表(Y9):岗位、岗位机构单元、界面风格、服务,经程序自己的配置与MariaDB显示种子中的行
 */
public class SystemListActionsTest extends ActionTestSupport {

	/** 列表各行的主键(每行第一格) */
	private List ids(String action, String... params) throws Exception {
		// Reads cell 0 of each row through Number, so an id of any integer type compares equal to
		// the Integer lists returned by JDBC.
		ProtectedListAction list = (ProtectedListAction) act(action, params);
		List ids = new ArrayList();
		List rows = list.getDisplayInfo().getFieldValueList();
		for (int i = 0; i < rows.size(); i++)
			ids.add(new Integer(((Number) ((List) rows.get(i)).get(0)).intValue()));
		return ids;
	}

	private List rows(String sql) {
		return jdbc.queryForList(sql, Integer.class);
	}

	@Test
	public void listsShowTheSeedRows() throws Exception {
		// The position, style and service lists show rows by descending id.
		assertEquals(rows("select id from t_position order by id desc"), ids("listPosition", "funcCode", "25"));
		assertEquals(rows("select id from t_style order by id desc"), ids("listStyle", "funcCode", "26"));
		assertEquals(rows("select id from t_service order by id desc"), ids("listService", "funcCode", "27"));
		// Without parentId, the tree list shows the top-level nodes of position 1, whose parent_id
		// is 0.
		assertEquals(rows("select id from t_ptree where position_id=1 and parent_id=0"), ids("listPtree", "funcCode", "25", "positionId", "1"));
		assertEquals(rows("select id from t_ptree where position_id=1 and parent_id=1 order by id"),
				ids("listPtree", "funcCode", "25", "positionId", "1", "parentId", "1"));

		// 字段的"取自字典"未设置(null)时按普通值显示
		jdbc.update("update t_field set fromdict=null where id=400");
		try {
			// Row 0 is the style with the highest id; cell 1 must hold its stored name unchanged.
			List row = (List) ((ProtectedListAction) act("listStyle", "funcCode", "26")).getDisplayInfo().getFieldValueList().get(0);
			assertEquals(jdbc.queryForObject("select name from t_style order by id desc limit 1", String.class), row.get(1));
		} finally {
			jdbc.update("update t_field set fromdict=0 where id=400");
		}
	}
}
