package com.ralralia.core.webwork.listener;

import com.ralralia.user.util.FieldPermissionGather;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * 在应用启动时加载字段权限.
 *
 */
public class LoadFieldPermissionListener implements ServletContextListener {
	/**
	 * 构造函数.
	 */
	public LoadFieldPermissionListener() {
		//NOT DO ANY THING.
	}

	public void contextInitialized(ServletContextEvent event) {
		//加载字段权限.
		FieldPermissionGather.loadFieldPermissionSet();
	}

	public void contextDestroyed(ServletContextEvent event) {
		//NOT DO ANY THING.
	}
}
