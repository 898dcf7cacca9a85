/*
 * Keeps a per-table properties file describing form fields and rewrites one field's entries each
 * time renew runs. renew loads the existing file if there is one, overwrites the four keys for the
 * given field and stores the whole set back, so entries of other fields survive.
 */
package com.iscp.sys.formLayout;

import com.ralralia.core.util.ApplicationPath;
import com.ralralia.system.domain.Field;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Properties;

/**
 * 表单配置:每个表一个文件 <应用根目录>formLayout/<表名>.properties,
 * 按字段id记录各字段的字段名、显示名、类型和字典
 * 
 */
public class FormRenew {

	/**
	 * 修改字段的时候动态更新表单的配置:改写该字段在其表的表单配置中的条目
	 * @param tableName 表名
	 * @param field 修改后的字段
	 */
	public static void renew(String tableName, Field field) throws IOException {
		File file = new File(ApplicationPath.getRootPath() + "formLayout", tableName + ".properties");
		file.getParentFile().mkdirs();
		Properties form = new Properties();
		if (file.exists()) {
			Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8");
			try {
				form.load(in);
			} finally {
				in.close();
			}
		}
		// Keys are the field id plus a suffix, e.g. id 7 gives 7.name, 7.showName, 7.type and
		// 7.dictId.
		String key = field.getId() + ".";
		form.setProperty(key + "name", text(field.getName()));
		form.setProperty(key + "showName", text(field.getShowName()));
		form.setProperty(key + "type", text(field.getType()));
		boolean fromDict = Boolean.TRUE.equals(field.getFromDict());
		// A dictionary id is kept only when fromDict is TRUE; null or FALSE writes an empty value,
		// which clears any earlier one.
		form.setProperty(key + "dictId", fromDict ? text(field.getDictId()) : "");
		Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			form.store(out, tableName);
		} finally {
			out.close();
		}
	}

	/**
	 * Null becomes an empty string, since Properties rejects null values.
	 */
	private static String text(String value) {
		return value == null ? "" : value;
	}
}
