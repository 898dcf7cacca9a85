/*
 * Wraps a Column for templates and derives its Java property name.
 */
package com.ralralia.core.generator.plugingen.javax;

import com.ralralia.core.generator.plugingen.Column;
import com.ralralia.core.generator.plugingen.DbNameConverter;
import com.ralralia.core.generator.plugingen.Util;

/**
 * 字段的Java包装: 属性名与字段本身
 */
public class JavaColumn {
	private Column column;

	public JavaColumn(Column column) {
		this.column = column;
	}

	public Column getColumn() {
		return column;
	}

	/** 属性名, 如 user_name → userName */
	public String getVariableName() {
		// USER_NAME becomes UserName and then userName; the first letter is always lowered.
		return Util.decapitalise(DbNameConverter.getInstance().columnNameToVariableName(column.getSqlName()));
	}
}
