package com.ralralia.core.generator.plugingen.plugins.hibernate;

import com.ralralia.core.generator.plugingen.javax.JavaPlugin;

/**
 * Hibernate插件: 提供service的包名与后缀; 自身不登记生成器
 */
public class HibernatePlugin extends JavaPlugin {
	private HibernateServiceElement hibernateService;

	public HibernateServiceElement getHibernateService() {
		if (hibernateService == null) {
			hibernateService = new HibernateServiceElement(getParameter().getDomainPackageName());
			hibernateService.setPlugin(this);
		}
		return hibernateService;
	}
}
