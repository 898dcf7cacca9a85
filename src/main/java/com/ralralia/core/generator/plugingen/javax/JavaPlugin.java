/*
 * Plugin base whose templates see each table as a JavaTable; it registers no producers itself.
 */
package com.ralralia.core.generator.plugingen.javax;

import com.ralralia.core.generator.plugingen.Plugin;

/**
 * 生成Java代码的插件基类, 表包装为JavaTable
 */
public class JavaPlugin extends Plugin {

	public Class getTableDecoratorClass() {
		return JavaTable.class;
	}
}
