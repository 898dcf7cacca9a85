/*
 * Names one foreign-key column of the referencing table; Relation resolves it through
 * Table.getColumn.
 */
package com.ralralia.core.generator.plugingen;

/**
 * 外键关联中的一个字段映射, 外键字段在引用表中
 */
public class ColumnMap {
	private String foreignKey;

	public ColumnMap(String foreignKey) {
		this.foreignKey = foreignKey;
	}

	public String getForeignKey() {
		return foreignKey;
	}
}
