/*
 * Declares paged queries over Log and AppLog records, plus a per-module usage summary returned as
 * text; AppLogServiceImpl backs them with HQL.
 */
package com.ralralia.system.service;

import com.ralralia.core.service.ICoreService;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.system.domain.AppLog;
import com.ralralia.system.domain.Log;

/**
 * @描述：APP日志服务
 */
public interface AppLogService extends ICoreService{
	  /**
     * 获得日志列表
     */
   public PaginationSupport getLogList(int type,int pageNum,int pageSize);
   /**
    * A checkHql of 0 reuses the query saved by an earlier filtered call.
    */
   public PaginationSupport getLogQueryList(Log log,int checkHql,int pageNum,int pageSize);
   public PaginationSupport getAppLogQueryList(AppLog appLog,int checkHql,int pageNum,int pageSize);
   public String getContent(String module,String time);
}
