/*
 * Wraps a Table for templates, deriving class and variable names through DbNameConverter and
 * wrapping each column as a JavaColumn.
 */
package com.ralralia.core.generator.plugingen.javax;

import com.ralralia.core.generator.plugingen.Column;
import com.ralralia.core.generator.plugingen.DbNameConverter;
import com.ralralia.core.generator.plugingen.Table;

import java.beans.Introspector;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 表的Java包装: 类名、变量名与字段
 */
public class JavaTable {
	private Table table;

	/**
	 * Public and taking a Table, as Plugin.generate requires of a decorator.
	 */
	public JavaTable(Table table) {
		this.table = table;
	}

	public Table getTable() {
		return table;
	}

	public String getSqlName() {
		return table.getSqlName();
	}

	/** 类名, 如 gen_emp → GenEmp */
	public String getClassName() {
		return DbNameConverter.getInstance().tableNameToVariableName(table.getSqlName());
	}

	/** 变量名, 即类名作JavaBeans属性的写法, 如 genEmp, TStyle */
	public String getVariableName() {
		// Introspector lowers only the first letter, and leaves the name unchanged when its first
		// two letters are upper case.
		return Introspector.decapitalize(getClassName());
	}

	public List getColumns() {
		// Builds a new list of fresh wrappers on each call, in column order.
		List columns = new ArrayList();
		for (Iterator it = table.getColumns().iterator(); it.hasNext();) {
			columns.add(new JavaColumn((Column) it.next()));
		}
		return columns;
	}
}
