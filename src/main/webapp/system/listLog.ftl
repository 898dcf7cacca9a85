<#-- 日志: 每条可查看 -->
<#assign links = [["查看", "appLogDetail_appLogView.action?funcCode=" + (funcCode!29)?c + "&amp;type=1&amp;entityId="]]>
<#include "/list.ftl">
