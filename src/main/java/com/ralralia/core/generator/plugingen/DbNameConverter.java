/*
 * Stateless shared converter from underscore-separated database names to capitalised Java names.
 */
package com.ralralia.core.generator.plugingen;

/**
 * 数据库名与Java名的转换: 按下划线分词, 每词首字母大写, 如 user_name / USER_NAME → UserName
 */
public class DbNameConverter {
	private static final DbNameConverter instance = new DbNameConverter();

	public static DbNameConverter getInstance() {
		return instance;
	}

	public String columnNameToVariableName(String columnName) {
		StringBuilder result = new StringBuilder();
		// Lower-casing first makes USER_NAME and user_name convert the same way.
		String[] words = columnName.toLowerCase().split("_");
		for (int i = 0; i < words.length; i++) {
			// Empty pieces from doubled, leading or trailing underscores are skipped, so
			// _user__name gives UserName.
			if (words[i].length() > 0) {
				result.append(Character.toUpperCase(words[i].charAt(0))).append(words[i].substring(1));
			}
		}
		return result.toString();
	}

	/** 表名转类名, 规则同字段名 */
	public String tableNameToVariableName(String tableName) {
		return columnNameToVariableName(tableName);
	}
}
