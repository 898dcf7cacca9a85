/*
 * Holds naming settings for generated service code: a class-name suffix that defaults to
 * "Service", and two package names derived from a base package, each replaceable by its setter. It
 * also carries a HibernatePlugin reference, which stays null until setPlugin is called.
 */
package com.ralralia.core.generator.plugingen.plugins.hibernate;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HibernateServiceElement {
	private HibernatePlugin _plugin;
	private String _serviceSuffix = "Service";
	private static final Log log = LogFactory
			.getLog(HibernateServiceElement.class);
	private String _serviceJavaPackage;
	private String _serviceImplJavaPackage;
	/**
	 * A base of "com.acme" gives "com.acme.service" and "com.acme.service.impl"; a null base gives
	 * "null.service" through string concatenation.
	 */
	public HibernateServiceElement(String defaultPackage) {
		_serviceImplJavaPackage = defaultPackage + ".service.impl";
		_serviceJavaPackage = defaultPackage + ".service";
	}

	public void setServiceSuffix(String suffix) {
		_serviceSuffix = suffix;
	}

	public String getServiceSuffix() {
		return _serviceSuffix;
	}
	public void setServiceImplJavaPackage(String javaPackage) {
		_serviceImplJavaPackage = javaPackage;
	}

	public String getServiceImplJavaPackage() {
		return _serviceImplJavaPackage;
	}
	public void setServiceJavaPackage(String javaPackage) {
		_serviceJavaPackage = javaPackage;
	}

	public String getServiceJavaPackage() {
		return _serviceJavaPackage;
	}


	protected HibernatePlugin getPlugin() {
		return _plugin;
	}

	/**
	 * Package-private, so only code in this package can attach the plugin.
	 */
	void setPlugin(HibernatePlugin plugin) {
		_plugin = plugin;
	}
	
}
