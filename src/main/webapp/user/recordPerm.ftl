<#-- 记录权限: 权限已有的记录权限(可删除所选), 为某表新增记录规则(HQL条件) -->
<#assign fc = (funcCode!8)?c>
<html>
<head><title>记录权限</title></head>
<body>
<#if permId??>
<#assign pid = permId?c>
<#if displayInfo??>
<form method="post" action="recordPerm_delete.action">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="opName" value="d"><input type="hidden" name="permId" value="${pid}">
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>&nbsp;</th><#list displayInfo.fieldNameList as n><th>${n}</th></#list></tr>
<#list displayInfo.fieldValueList as row><tr><#list row as c><td><#if c_index == 0><input type="checkbox" name="selectRecordPerm" value="${c?c}"><#else>${(c!"")?string?html}</#if></td></#list></tr></#list>
</table>
<#if (displayInfo.totalPage > 1)><#list 1..displayInfo.totalPage as p><a href="recordPerm_view.action?funcCode=${fc}&amp;permId=${pid}&amp;pageNum=${p}">${p}</a> </#list></#if>
<input type="submit" value="删除所选">
</form>
</#if>
<form method="post" action="recordPerm_view.action">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="permId" value="${pid}">
表 <select name="permTableName"><#list allTable?keys as t><option value="${t}"<#if t == permTableName> selected</#if>>${allTable[t]}</option></#list></select>
<input type="submit" value="选择表">
</form>
<#if permTableName != "">
<form method="post" action="recordPerm_save.action">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="opName" value="a"><input type="hidden" name="permId" value="${pid}">
<input type="hidden" name="permTableName" value="${permTableName}">
规则 <input name="rule" value="${rule!}" size="40"> (属性: <#list allField?values as f>${f} </#list>)
<input type="submit" value="增加">
</form>
</#if>
</#if>
<a href="recordPerm.action?funcCode=${fc}">全部记录权限</a> <a href="listPermission.action?funcCode=4">权限列表</a>
</body>
</html>
