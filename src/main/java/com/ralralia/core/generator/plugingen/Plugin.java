/*
 * Base for generation plugins. Generator calls setPropertySet and then generate; generate lets the
 * subclass register its producers, wraps each table in the class from getTableDecoratorClass, and
 * runs every producer for every table with a model holding the plugin and the wrapped table.
 */
package com.ralralia.core.generator.plugingen;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 生成插件基类: 子类在registerFileProducers中登记文件生成器, generate为每张表运行全部生成器
 */
public abstract class Plugin {
	private Properties propertySet;

	private Parameter parameter;

	private List fileProducers = new ArrayList();

	/** 表的包装类, 须有以Table为参数的构造方法; 模板中以table取用 */
	public abstract Class getTableDecoratorClass();

	/** 默认不登记生成器 */
	protected void registerFileProducers() {
	}

	protected void addConfiguredFileProducer(FileProducer producer) {
		fileProducers.add(producer);
	}

	/**
	 * Must be called before getParameter or getDestinationDir are used, as both rely on the
	 * Parameter built here.
	 */
	public void setPropertySet(Properties propertySet) {
		this.propertySet = propertySet;
		this.parameter = new Parameter(propertySet);
	}

	public Properties getPropertySet() {
		return propertySet;
	}

	public Parameter getParameter() {
		return parameter;
	}

	public File getDestinationDir() {
		return new File(parameter.getDestRootDir());
	}

	/**
	 * 为每张表生成文件, 模板中可用 plugin 与 table
	 */
	public void generate(List tables) throws Exception {
		// Producers are appended on each call, so calling generate twice runs each producer twice
		// per table.
		registerFileProducers();
		for (Iterator it = tables.iterator(); it.hasNext();) {
			Table table = (Table) it.next();
			Map model = new HashMap();
			model.put("plugin", this);
			// The decorator needs a public constructor taking exactly Table, otherwise
			// getConstructor throws.
			model.put("table", getTableDecoratorClass().getConstructor(Table.class).newInstance(table));
			// The output name is the class-style table name, e.g. gen_emp gives GenEmp, which
			// producers put in place of {0}.
			String name = DbNameConverter.getInstance().tableNameToVariableName(table.getSqlName());
			for (Iterator p = fileProducers.iterator(); p.hasNext();) {
				((FileProducer) p.next()).produce(model, name);
			}
		}
	}
}
