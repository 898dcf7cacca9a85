/*
 * Combines several xwork configuration providers: one XML provider for xwork.xml, followed by one
 * per given class-path file name. init, needsReload and destroy are forwarded to each provider in
 * that list order.
 */
package com.ralralia.core.webwork.provider;

import com.opensymphony.xwork.config.Configuration;
import com.opensymphony.xwork.config.ConfigurationException;
import com.opensymphony.xwork.config.ConfigurationProvider;
import com.opensymphony.xwork.config.providers.XmlConfigurationProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 加载xwork.xml和给定的webwork配置文件(类路径下的文件名)。
 * 注册本类后xwork不再自动加载xwork.xml,所以由本类先加载。
 */
public class CustomWebWorkConfigurationProvider implements ConfigurationProvider {

	private List providers = new ArrayList();

	public CustomWebWorkConfigurationProvider(List fileNames) {
		// Added first, so init loads xwork.xml before any of the listed files.
		providers.add(new XmlConfigurationProvider("xwork.xml"));
		// Each element is cast to String: a non-string element throws ClassCastException, and a
		// null list throws NullPointerException.
		for (Iterator it = fileNames.iterator(); it.hasNext();) {
			providers.add(new XmlConfigurationProvider((String) it.next()));
		}
	}

	public void init(Configuration configuration) throws ConfigurationException {
		for (Iterator it = providers.iterator(); it.hasNext();) {
			((ConfigurationProvider) it.next()).init(configuration);
		}
	}

	public boolean needsReload() {
		for (Iterator it = providers.iterator(); it.hasNext();) {
			// Returns at the first provider needing a reload; later providers are not asked.
			if (((ConfigurationProvider) it.next()).needsReload()) {
				return true;
			}
		}
		return false;
	}

	public void destroy() {
		for (Iterator it = providers.iterator(); it.hasNext();) {
			((ConfigurationProvider) it.next()).destroy();
		}
	}
}
