/*
 * Lists log or application log records one page at a time, either all of them through
 * getAppLogList or filtered by a bound record through queryAppLogList. type chooses the kind: 1
 * means Log in t_log, and any other value means AppLog in t_applog. Both methods then store the
 * total count and fetch the column set for that type. They register that column set under the
 * record class name in mapDisplay and hand the page to wrapResult.
 */
package com.ralralia.system.webwork.action;

import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.ProtectedListAction;
import com.ralralia.system.domain.AppLog;
import com.ralralia.system.domain.Log;
import com.ralralia.system.service.AppLogService;
import com.ralralia.system.util.AppLogDisplayInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AppLogListAction extends ProtectedListAction {
  private static final long serialVersionUID = 1L;
  /**
   * Same value as LOGTABLE_NAME; getTableName returns it whatever type is set.
   */
  private static final String TABLE_NAME = "t_log";
  private static final String LOGTABLE_NAME = "t_log";
  private static final String APPLOGTABLE_NAME = "t_applog";
  public int pageNum = 1;
  public int pageSize = 10;
  public int resultSize = 0;
  public int countSize = 0; //计数用
  /* start:s层service对象*/
  public AppLogService appLogService;
  /* end:s层service对象*/

  public PaginationSupport list;
  /**
   * Maps a record class name to its list of display columns; the TreeMap keeps the keys sorted.
   */
  public Map mapDisplay = new TreeMap();
  public List listDisplay = new ArrayList();
  private int type = 1; //1:日志 其他:应用日志
  private Log log;
  private AppLog appLog;
  /**
   * Passed unchanged to both service query methods.
   */
  private int checkHql = 0;
@Override
public PaginationSupport getInitResult() {
    // No initial page is built here; records are loaded only by the two list methods.
    return null;
}
  /**
   * 获取与VO层相关的POJO对象
   * @return Class
   */
  @Override
public Class getPersistentClass() {
    // Always Log, even when type selects application logs.
    return Log.class;
  }
  /**
   * 获得数据库操作的对象类型
   * @return
   */
  @Override
public String getTableName() {
    return TABLE_NAME;
  }
  /**
   * 返回日志列表
   * @return
   * @throws Exception
   */
  public String getAppLogList() throws Exception {
    // pageNum and pageSize go straight to the service. resultSize is the total across all pages,
    // not the size of this page.
    list = appLogService.getLogList(type, getPageNum(), pageSize);
    resultSize = list.getTotalCount();
    listDisplay = AppLogDisplayInfo.getDisplayInfo(type);
    if (type == 1) {
      mapDisplay.put(Log.class.getName(), listDisplay);
      // The column set is registered under the same class name that is then passed to wrapResult
      // with the page.
      getDisplayInfo().setShowMultiList(mapDisplay);
      wrapResult(getTableNameLog(), list, Log.class.getName());
    } else { //应用日志
      mapDisplay.put(AppLog.class.getName(), listDisplay);
      getDisplayInfo().setShowMultiList(mapDisplay);
      wrapResult(getTableNameAppLog(), list, AppLog.class.getName());
    }
    return SUCCESS;
  }
  /**
   * 查询日志列表
   * @return
   * @throws Exception
   */
  public String queryAppLogList() throws Exception {
    if (type == 1) {
      // The bound log or appLog acts as the filter; the one that does not match type is not used.
      list = appLogService.getLogQueryList(getLog(), checkHql, getPageNum(), pageSize);
    } else { //应用日志
      list = appLogService.getAppLogQueryList(getAppLog(), checkHql, getPageNum(), pageSize);
    }
    resultSize = list.getTotalCount();
    listDisplay = AppLogDisplayInfo.getDisplayInfo(type);
    if (type == 1) {
      mapDisplay.put(Log.class.getName(), listDisplay);
      getDisplayInfo().setShowMultiList(mapDisplay);
      wrapResult(getTableNameLog(), list, Log.class.getName());
    } else { //应用日志
      mapDisplay.put(AppLog.class.getName(), listDisplay);
      getDisplayInfo().setShowMultiList(mapDisplay);
      wrapResult(getTableNameAppLog(), list, AppLog.class.getName());
    }
    return SUCCESS;
  }
  public AppLogService getAppLogService() {
    return appLogService;
  }
  public void setAppLogService(AppLogService appLogService) {
    this.appLogService = appLogService;
  }
  public String getTableNameLog() {
    return LOGTABLE_NAME;
  }
  public String getTableNameAppLog() {
    return APPLOGTABLE_NAME;
  }

  public int getPageNum() {
    return pageNum;
  }
  public void setPageNum(int pageNum) {
    this.pageNum = pageNum;
  }
  public int getPageSize() {
    return pageSize;
  }
  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }
  public int getResultSize() {
    return resultSize;
  }
  public void setResultSize(int resultSize) {
    this.resultSize = resultSize;
  }
  public int getCountSize() {
    return countSize;
  }
  public void setCountSize(int countSize) {
    this.countSize = countSize;
  }
  public PaginationSupport getList() {
    return list;
  }
  public void setList(PaginationSupport list) {
    this.list = list;
  }

  public Map getMapDisplay() {
    return mapDisplay;
  }

  public void setMapDisplay(Map mapDisplay) {
    this.mapDisplay = mapDisplay;
  }

  public List getListDisplay() {
    return listDisplay;
  }

  public void setListDisplay(List listDisplay) {
    this.listDisplay = listDisplay;
  }
  public int getType() {
    return type;
  }
  public void setType(int type) {
    this.type = type;
  }

  public static String getTABLE_NAME() {
    return TABLE_NAME;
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
  public int getCheckHql() {
    return checkHql;
  }
  public void setCheckHql(int checkHql) {
    this.checkHql = checkHql;
  }
}
