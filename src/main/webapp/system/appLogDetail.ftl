<#-- 日志: 查看一条(appLogView)、查询表单(appLogQueryBegin)、统计表单(appLogStatBegin)与统计结果(appLogStatistics) -->
<#assign fc = (funcCode!30)?c>
<#assign m = req.servletPath?substring(1)?replace(".action", "")>
<#assign p = (type == 1)?string("log", "appLog")>
<html>
<head><title>日志</title></head>
<body>
<#if m == "appLogDetail_appLogView">
<#if log??><p>操作人: ${log.creatorName!} 类型: ${log.typeName!} 时间: ${log.createTime!}</p><p>${log.content!}</p>
<#elseif appLog??><p>操作人: ${appLog.creator!} 模块: ${appLog.module!} 操作: ${appLog.op!} 时间: ${appLog.createTime!}</p><p>${appLog.content!}</p>
<#else><p>没有该日志。</p></#if>
<#elseif m == "appLogDetail_appLogQueryBegin">
<form method="post" action="appLogList_queryAppLogList.action">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="type" value="${type}"><input type="hidden" name="checkHql" value="1">
<#if type == 1>操作人 <input name="log.creatorName"> 类型 <input name="log.typeName"><#else>操作人 <input name="appLog.creator"> 模块 <input name="appLog.module"> 操作 <input name="appLog.op"></#if>
内容 <input name="${p}.content"> 时间 <input name="${p}.createTime">
<input type="submit" value="查询">
</form>
<#else>
<#if module??><p>已生成 ${createTime} ${module} 各时段(08-18时)的使用量图表数据: <a href="fusioncharts/chartsdata/appLog.xml">appLog.xml</a></p></#if>
<form method="post" action="appLogDetail_appLogStatistics.action">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="type" value="2">
模块 <input name="appLog.module" value="${module!}"> 日期(yyyy-MM-dd) <input name="appLog.createTime" value="${createTime!}">
<input type="submit" value="统计">
</form>
</#if>
<a href="appLogList_getAppLogList.action?funcCode=${fc}&amp;type=${type}">日志列表</a>
<a href="appLogDetail_appLogQueryBegin.action?funcCode=${fc}&amp;type=${type}">查询</a>
<a href="appLogDetail_appLogStatBegin.action?funcCode=${fc}&amp;type=2">统计</a>
</body>
</html>
