<#-- 查询结果: 导出按钮把本次查询(会话中的 hql、表、类与主类的显示字段)导出为 Excel -->
<#assign cols = "">
<#list (Session.showFields[Session.className])![] as c><#assign cols = cols + c + "|"></#list>
<#assign export = {"sql":Session.hql, "mainTableName":Session.tableName, "mainClassName":Session.className, "showFieldString":cols, "fileName":"query.xls", "sheetName":"query"}>
<#include "/list.ftl">
