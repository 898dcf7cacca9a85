/*
 * Holds a table's columns in metadata order, keyed by name, plus the relationship roles that
 * Relation appends.
 */
package com.ralralia.core.generator.plugingen;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从JDBC元数据读出的表: 字段按表中顺序, 以及由外键得出的关联角色
 */
public class Table {
	private String sqlName;

	private Map columns = new LinkedHashMap();

	private List relationshipRoles = new ArrayList();

	public Table(String sqlName) {
		this.sqlName = sqlName;
	}

	public String getSqlName() {
		return sqlName;
	}

	public Column getColumn(String sqlName) {
		// Returns null for an unknown name; lookup is by the exact string.
		return (Column) columns.get(sqlName);
	}

	public Collection getColumns() {
		// A live view of the column map's values.
		return columns.values();
	}

	public List getRelationshipRoles() {
		return relationshipRoles;
	}

	void addColumn(Column column) {
		// A second column with the same name replaces the first but keeps its position.
		columns.put(column.getSqlName(), column);
	}
}
