/*
 * Holds one table column as read from JDBC metadata. Name and nullability are fixed at
 * construction, while Generator.readTables sets the key, index and Java type flags afterwards
 * through package access.
 */
package com.ralralia.core.generator.plugingen;

/**
 * 从JDBC元数据读出的表字段
 */
public class Column {
	private String sqlName;

	/**
	 * True unless the driver reports columnNoNulls, so unknown nullability counts as nullable.
	 */
	private boolean nullable;

	boolean pk;

	boolean fk;

	boolean indexed;

	/**
	 * Null until readTables fills it.
	 */
	String javaType;

	public Column(String sqlName, boolean nullable) {
		this.sqlName = sqlName;
		this.nullable = nullable;
	}

	public String getSqlName() {
		return sqlName;
	}

	public boolean isNullable() {
		return nullable;
	}

	public boolean isPk() {
		return pk;
	}

	public boolean isFk() {
		return fk;
	}

	public boolean isIndexed() {
		return indexed;
	}

	/** 驱动给出的Java类型, 如 java.lang.Integer */
	public String getJavaType() {
		return javaType;
	}
}
