/*
 * At web-application start, asks FileOperator for files under the application path by the key
 * "webwork" and the suffix ".xml". It wraps that list in a CustomWebWorkConfigurationProvider and
 * registers the provider with XWork's ConfigurationManager. Nothing is undone at shutdown.
 */
package com.ralralia.core.webwork.listener;

import com.opensymphony.xwork.config.ConfigurationManager;
import com.opensymphony.xwork.config.ConfigurationProvider;
import com.ralralia.core.util.ApplicationPath;
import com.ralralia.core.util.FileOperator;
import com.ralralia.core.webwork.provider.CustomWebWorkConfigurationProvider;

import java.util.List;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * 自动加载web work 配置文件。</br>
 *
 */
public class AutoLoadWebWorkConfigurationListener implements ServletContextListener {
  public AutoLoadWebWorkConfigurationListener() {
  }

  public void contextInitialized(ServletContextEvent event) {
    //获得文件路径。
    String path = ApplicationPath.getAppliactionPath();
    
    //获得所有web工作配置文件的物理路径。
    FileOperator op = new FileOperator();
    List xworkConfigFileList = op.searchFileNameByKey(path,"webwork",".xml");
    
    //将文件路径加入到WEB工作配置中去。
    ConfigurationProvider provider = new CustomWebWorkConfigurationProvider(xworkConfigFileList);
    // addConfigurationProvider is static, so the provider joins the global XWork configuration.
    // This runs in contextInitialized, which the container calls before serving requests.
    ConfigurationManager.addConfigurationProvider(provider);
  }

  public void contextDestroyed(ServletContextEvent event) {
  }
}
