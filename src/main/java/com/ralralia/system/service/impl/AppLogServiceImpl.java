/*
 * Implements the log queries over the core service's paged find. The two query methods build an
 * HQL filter from the non-null fields of a sample object, each trimmed, quote-escaped and matched
 * with like. They store that query in the web session, and a later call with checkHql 0 reuses it,
 * so paging keeps the same filter. getContent counts one module's AppLog rows per hour from 08 to
 * 18 and returns them as chart XML.
 */
package com.ralralia.system.service.impl;

import com.opensymphony.xwork.ActionContext;
import com.ralralia.core.service.impl.CoreServiceImpl;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.system.domain.AppLog;
import com.ralralia.system.domain.Log;
import com.ralralia.system.service.AppLogService;

import java.util.List;

public class AppLogServiceImpl extends CoreServiceImpl implements AppLogService {

	/**
     * 获取日志列表
     */
	public PaginationSupport getLogList(int type,int pageNum,int pageSize) {
		String hql = "";
			// Type 1 pages the Log table and type 2 the AppLog table, newest id first.
			if(type==1){
				hql = "from Log log where 1=1 order by log.id desc";
			}else if (type==2){
				hql="from AppLog applog where 1=1 order by applog.id desc";			
			}		
	   		// pageNum and pageSize pass straight to the inherited paged find.
	   		return find(hql,pageNum,pageSize);
	}

	/**
	 * 转义HQL字符串字面量中的单引号
	 */
	private static String escapeHql(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("'", "''");
	}

	public PaginationSupport getAppLogQueryList(AppLog appLog,int checkHql,int pageNum,int pageSize){  
    	String hql = "from AppLog l where 1=1 ";
    	if(checkHql==0){
    		// Reuses the query stored under appLogHql as is, so a call with a nonzero checkHql
    		// must have stored one first in this session.
    		hql = (String)ActionContext.getContext().getSession().get("appLogHql"); 		
    	}else{
    		// The stored query is removed and rebuilt from the current appLog, then saved again
    		// for later paging calls.
    		ActionContext.getContext().getSession().remove("appLogHql");
    	    if(appLog!=null){
	    		if(appLog.getCreator()!=null){
	    			// Example: a creator of " O'Neil " adds and l.creator like '%O''Neil%'; fields
	    			// left null add no condition.
	    			hql+=" and l.creator like '%"+ escapeHql(appLog.getCreator().trim()) +"%'";
	    		}
	    		if(appLog.getOp()!=null){
	    			hql+=" and l.op like '%"+ escapeHql(appLog.getOp().trim()) +"%'";
	    		}
	    		if(appLog.getModule()!=null){
	    			hql+=" and l.module like '%"+ escapeHql(appLog.getModule().trim()) +"%'";
	    		}
	    		if(appLog.getContent()!=null){
	    			hql+=" and l.content like '%"+ escapeHql(appLog.getContent().trim()) +"%'";
	    		}
	    		if(appLog.getCreateTime()!=null){
	    			hql+=" and l.createTime like '%"+ escapeHql(appLog.getCreateTime().trim()) +"%'";
	    		}
	    	}
    	    // Filtered results run oldest id first, unlike getLogList.
    	    hql+=" order by l.id asc ";
    	    ActionContext.getContext().getSession().put("appLogHql", hql); 
    	}
    	
    	return find(hql,pageNum,pageSize);
    }
	
	public PaginationSupport getLogQueryList(Log log,int checkHql,int pageNum,int pageSize){  
    	String hql = "from Log l where 1=1 ";
    	// Same session caching as getAppLogQueryList, under the key logHql.
    	if(checkHql==0){
    		hql = (String)ActionContext.getContext().getSession().get("logHql"); 		
    	}else{
    		ActionContext.getContext().getSession().remove("logHql");
    	    if(log!=null){
	    		if(log.getCreatorName()!=null){
	    			hql+=" and l.creatorName like '%"+ escapeHql(log.getCreatorName().trim()) +"%'";
	    		}
	    		if(log.getTypeName()!=null){
	    			hql+=" and l.typeName like '%"+ escapeHql(log.getTypeName().trim()) +"%'";
	    		}
	    		if(log.getContent()!=null){
	    			hql+=" and l.content like '%"+ escapeHql(log.getContent().trim()) +"%'";
	    		}
	    		if(log.getCreateTime()!=null){
	    			hql+=" and l.createTime like '%"+ escapeHql(log.getCreateTime().trim()) +"%'";
	    		}
	    	}
    	    hql+=" order by l.id asc ";
    	    // Saved so that a following call with checkHql 0 can page the same filter.
    	    ActionContext.getContext().getSession().put("logHql", hql); 
    	}
    	
    	return find(hql,pageNum,pageSize);
    }
	
	public String getContent(String module,String createtime){
		String safeModule = escapeHql(module);
		String safeTime = escapeHql(createtime);
		// Eleven separate queries count rows whose createTime starts with the given prefix
		// followed by :08 through :18; only the list size is used.
		List list1 = find("from AppLog al where al.module='"+safeModule+"' and al.createTime like '"+safeTime+":08%'");
		int num1=list1.size();
		List list2 = find("from AppLog al where al.module='"+safeModule+"' and al.createTime like '"+safeTime+":09%'");
		int num2=list2.size();
		List list3 = find("from AppLog al where al.module='"+safeModule+"' and al.createTime like '"+safeTime+":10%'");
		int num3=list3.size();
		List list4 = find("from AppLog al where al.module='"+safeModule+"' and al.createTime like '"+safeTime+":11%'");
		int num4=list4.size();	
		List list5 = find("from AppLog al where al.module='"+safeModule+"' and al.createTime like '"+safeTime+":12%'");
		int num5=list5.size();
		List list6 = find("from AppLog al where al.module='"+safeModule+"' and al.createTime like '"+safeTime+":13%'");
		int num6=list6.size();
		List list7 = find("from AppLog al where al.module='"+safeModule+"' and al.createTime like '"+safeTime+":14%'");
		int num7=list7.size();
		List list8 = find("from AppLog al where al.module='"+safeModule+"' and al.createTime like '"+safeTime+":15%'");
		int num8=list8.size();
		List list9 = find("from AppLog al where al.module='"+safeModule+"' and al.createTime like '"+safeTime+":16%'");
		int num9=list9.size();
		List list10 = find("from AppLog al where al.module='"+safeModule+"' and al.createTime like '"+safeTime+":17%'");
		int num10=list10.size();
		List list11 = find("from AppLog al where al.module='"+safeModule+"' and al.createTime like '"+safeTime+":18%'");
		int num11=list11.size();
		// The caption joins createtime and module, and each count fills one set labelled by its
		// hour, with the 15：00 set marked isSliced.
		String content="<chart caption='"+createtime+module+"使用量统计图表' baseFontSize='12' outCnvBaseFontSize='12' xAxisName='时间' numberSuffix='人次'" +
				" numberPrefix='' decimals='0' >"+
				"<set label=\"08：00\" value="+"\""+num1+"\""+" /><set label=\"09：00\" value="+"\""+num2+"\""+" /><set label=\"10：00\" value="+"\""+num3+"\""+" /><set label=\"11：00\" value="+"\""+num4+"\""+" /><set label=\"12：00\" value="+"\""+num5+"\""+" /><set label=\"13：00\" value="+"\""+num6+"\""+" /><set label=\"14：00\" value="+"\""+num7+"\""+
				" /><set label=\"15：00\" value="+"\""+num8+"\""+" isSliced=\"1\" /><set label=\"16：00\" value="+"\""+num9+"\""+" /><set label=\"17：00\" value="+"\""+num10+"\""+" /><set label=\"18：00\" value="+"\""+num11+"\""+" />"+
				"</chart>";
		return content;
	}
  
}
