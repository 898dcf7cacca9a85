package com.ralralia.core.webwork.listener;

import com.ralralia.user.util.FieldPermissionGather;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 在应用启动时加载字段权限.
 *
 */
public class LoadFieldPermissionListener implements ServletContextListener {
	private static final Log log = LogFactory.getLog(LoadFieldPermissionListener.class);
	/**
	 * 构造函数.
	 */
	public LoadFieldPermissionListener() {
		//NOT DO ANY THING.
	}

	public void contextInitialized(ServletContextEvent event) {
		//加载字段权限.
		FieldPermissionGather.loadFieldPermissionSet();
		log.info("字段权限已加载: " + FieldPermissionGather.getFieldPermissionSet());
	}

	public void contextDestroyed(ServletContextEvent event) {
		//NOT DO ANY THING.
	}
}
