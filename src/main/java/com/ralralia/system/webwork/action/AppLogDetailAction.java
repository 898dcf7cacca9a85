/*
 * Shows one log record or application log record, and turns log statistics into chart data. The
 * type field picks the record kind: 1 means Log and any other value means AppLog.
 * getPersistentClass and appLogView both branch on type, so it must be bound before they run.
 * appLogStatistics reads its filter from the bound appLog and writes the service's content to an
 * XML file for the charts.
 */
package com.ralralia.system.webwork.action;

import com.ralralia.core.util.ApplicationPath;
import com.ralralia.core.webwork.action.ProtectedDetailAction;
import com.ralralia.system.domain.AppLog;
import com.ralralia.system.domain.Log;
import com.ralralia.system.service.AppLogService;
import com.ralralia.system.util.CreateXmlForCharts;

import java.io.File;

public class AppLogDetailAction extends ProtectedDetailAction{
  private static final long serialVersionUID = 1L;
  private Log log;
  private AppLog appLog;
  private AppLogService appLogService;  //S层
  //1:日志 其他:应用日志
  private int type = 1;
  private Integer entityId = new Integer(0);
  //分析日志
  private String module;
  private String createTime;
  @Override
public Class getPersistentClass() {
    if (type == 1) {
      return Log.class;
    } else {
      return AppLog.class;
    }
  }
  public String appLogView() throws Exception {
    if (type == 1) {
      // Only the field that matches type is filled; the other one stays null.
      log = (Log) appLogService.getEntityObjectById(Log.class, getEntityId());
    } else {
      appLog = (AppLog) appLogService.getEntityObjectById(AppLog.class, getEntityId());
    }
    return SUCCESS;
  }
  /*
   * 打开查询页面
   * @return
   * @throws Exception
   */
  public String appLogQueryBegin() throws Exception {
    return SUCCESS;
  }
  /*
   * 打开统计页面
   * @return
   * @throws Exception
   */
  public String appLogStatBegin() throws Exception {
    return SUCCESS;
  }
  /*
   * 日志统计
   * @return
   * @throws Exception
   */
  public String appLogStatistics() throws Exception {
	  // appLog must be bound from the request. Its module and createTime are copied into their own
	  // fields and passed to the service.
	  appLog = getAppLog();
	  module = appLog.getModule();
	  createTime = appLog.getCreateTime();
	  String dataname = "appLog.xml";
	  String content="";
	  content=appLogService.getContent(module,createTime);
	  createXml(dataname,content) ;
	  
    return SUCCESS;
  }
  /**
   * Writes the content to the named file in the chart data directory. The root path has each
   * backslash doubled before the relative part is appended.
   */
  public void createXml(String name,String content){
	  //获得根目录
      String rootPath = ApplicationPath.getRootPath().replaceAll("\\\\", "\\\\\\\\");
      //增加相对路径
      String path = rootPath + "fusioncharts" + File.separator + "chartsdata" + File.separator;
      // Creates fusioncharts/chartsdata under the root when it is absent; the result is ignored,
      // so an existing directory is fine.
      new File(path).mkdirs();
      CreateXmlForCharts cxfc = new CreateXmlForCharts();
      cxfc.CreateXml(path + name, content);

  }
  
  public AppLogService getAppLogService() {
    return appLogService;
  }
  public void setAppLogService(AppLogService appLogService) {
    this.appLogService = appLogService;
  }
public Log getLog() {
	return log;
}
public void setLog(Log log) {
	this.log = log;
}
public AppLog getAppLog() {
	return appLog;
}
public void setAppLog(AppLog appLog) {
	this.appLog = appLog;
}
public int getType() {
	return type;
}
public void setType(int type) {
	this.type = type;
}
public Integer getEntityId() {
	return entityId;
}
public void setEntityId(Integer entityId) {
	this.entityId = entityId;
}
public String getModule() {
	return module;
}
public void setModule(String module) {
	this.module = module;
}
public String getCreateTime() {
	return createTime;
}
public void setCreateTime(String createTime) {
	this.createTime = createTime;
}
}
