/*
 * Exposes the generation settings a plugin reads; package names and target paths come straight
 * from the merged properties, so a missing key yields null.
 */
package com.ralralia.core.generator.plugingen;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 插件参数: 各包名与生成目录, 取自启动时给出的属性
 */
public class Parameter {
	/** Java代码在根目录下的路径, 如 /src/main/java */
	public String javaCodePath;

	/** 页面在根目录下的路径, 如 /src/main/webapp */
	public String webCodePath;

	private Properties props;

	/** 字段名 → 列表显示方式 */
	private Map showListType = new HashMap();

	public Parameter(Properties props) {
		this.props = props;
		// These two are copied once here, while the getters below read props on each call, so
		// later property changes reach only the getters.
		javaCodePath = props.getProperty("javaCodePath");
		webCodePath = props.getProperty("webCodePath");
	}

	public String getAcitionPackageName() {
		return props.getProperty("actionPackage");
	}

	public String getDomainPackageName() {
		return props.getProperty("domainPackage");
	}

	public String getServicePackageName() {
		return props.getProperty("servicePackage");
	}

	public String getServiceImplPackageName() {
		return props.getProperty("serviceImplPackage");
	}

	public String getDestRootDir() {
		return props.getProperty("destRootDir");
	}

	public String getWebPath() {
		return props.getProperty("webPath");
	}

	public String getActionPath() {
		return props.getProperty("actionPath");
	}

	/**
	 * Returns the live map, initially empty, so callers add display settings to it directly.
	 */
	public Map getShowListType() {
		return showListType;
	}
}
