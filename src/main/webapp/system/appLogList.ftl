<#-- 系统日志(type 1)/应用日志(type 2): 每条可查看, 查询按钮进入查询表单 -->
<#assign links = [["查看", "appLogDetail_appLogView.action?funcCode=" + (funcCode!30)?c + "&amp;type=" + type + "&amp;entityId="]]>
<#assign searchAction = "appLogDetail_appLogQueryBegin">
<#include "/list.ftl">
