/*
 * A servlet listener that, at start-up, takes the Spring web context's autowire-capable bean
 * factory and installs itself as xwork's global object factory. From then on, each bean is created
 * by the inherited factory code and then has its properties filled by name from Spring. The
 * beanFactory field is set only in contextInitialized, so buildBean needs that step to have run
 * first.
 */
package com.ralralia.core.webwork;

import com.opensymphony.xwork.ObjectFactory;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 按属性名从Spring上下文中为action和拦截器注入服务。
 * 作为监听器在ContextLoaderListener之后注册,启动时安装为xwork的ObjectFactory。
 */
public class SpringObjectFactory extends ObjectFactory implements ServletContextListener {
	private AutowireCapableBeanFactory beanFactory;

	public void contextInitialized(ServletContextEvent event) {
		// The getRequired lookup throws IllegalStateException when no root web application context
		// has been stored yet.
		beanFactory = WebApplicationContextUtils.getRequiredWebApplicationContext(
				event.getServletContext()).getAutowireCapableBeanFactory();
		ObjectFactory.setObjectFactory(this);
	}

	public void contextDestroyed(ServletContextEvent event) {
	}

	public Object buildBean(Class clazz) throws Exception {
		Object bean = super.buildBean(clazz);
		// Autowires by property name with the dependency check off, so properties that have no
		// bean of the same name are left as they are.
		beanFactory.autowireBeanProperties(bean, AutowireCapableBeanFactory.AUTOWIRE_BY_NAME, false);
		return bean;
	}

	public Object buildBean(String className) throws Exception {
		// Resolves the class name and goes through the Class overload, so beans named by string
		// are autowired too.
		return buildBean(getClassInstance(className));
	}
}
