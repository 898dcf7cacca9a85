/*
 * Resolves directories from wherever hibernate.cfg.xml sits on the class path. getAppliactionPath
 * returns that file's parent directory, and getRootPath derives the web root from it unless the
 * ralralia.root system property is set.
 */
package com.ralralia.core.util;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * 应用程序路径
 */
public class ApplicationPath {

	/**
	 * 类文件根目录(hibernate.cfg.xml、映射文件和webwork配置文件所在的目录),不以分隔符结尾
	 */
	public static String getAppliactionPath() {
		// hibernate.cfg.xml must be a plain file on the class path: a missing resource gives a
		// null URL, and toURI then throws NullPointerException.
		URL url = ApplicationPath.class.getClassLoader().getResource("hibernate.cfg.xml");
		try {
			return new File(url.toURI()).getParent();
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	/**
	 * Web应用根目录,以分隔符结尾:系统属性ralralia.root,否则WEB-INF的上级目录,
	 * 在Maven下(target/classes)为src/main/webapp
	 */
	public static String getRootPath() {
		String root = System.getProperty("ralralia.root");
		if (root == null) {
			File classes = new File(getAppliactionPath());
			File parent = classes.getParentFile();
			// Example: classes at /app/WEB-INF/classes give /app; classes at /proj/target/classes
			// give /proj/src/main/webapp.
			if (parent.getName().equals("WEB-INF")) {
				root = parent.getParent();
			} else {
				root = new File(parent.getParentFile(), "src" + File.separator + "main" + File.separator + "webapp").getPath();
			}
		}
		// Adds a separator only when one is missing, since the system property may already end
		// with one.
		return root.endsWith(File.separator) ? root : root + File.separator;
	}
}
