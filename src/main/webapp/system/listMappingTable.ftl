<#-- 数据表: 每个表可进入它的字段列表 -->
<#assign links = [["字段", "listField.action?funcCode=" + (funcCode!24)?c + "&amp;tableId="]]>
<#include "/list.ftl">
