<#-- 字段权限: 权限已有的字段权限(可删除所选), 为某表的某列新增字段权限 -->
<#assign fc = (funcCode!7)?c>
<html>
<head><title>字段权限</title></head>
<body>
<#if permId??>
<#assign pid = permId?c>
<#if displayInfo??>
<form method="post" action="fieldPerm_delete.action">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="opName" value="d"><input type="hidden" name="permId" value="${pid}">
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>&nbsp;</th><#list displayInfo.fieldNameList as n><th>${n}</th></#list></tr>
<#list displayInfo.fieldValueList as row><tr><#list row as c><td><#if c_index == 0><input type="checkbox" name="selectFieldPerm" value="${c?c}"><#else>${(c!"")?string?html}</#if></td></#list></tr></#list>
</table>
<#if (displayInfo.totalPage > 1)><#list 1..displayInfo.totalPage as p><a href="fieldPerm_view.action?funcCode=${fc}&amp;permId=${pid}&amp;pageNum=${p}">${p}</a> </#list></#if>
<input type="submit" value="删除所选">
</form>
</#if>
<form method="post" action="fieldPerm_view.action">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="permId" value="${pid}">
表 <select name="permTableName"><#list allTable?keys as t><option value="${t}"<#if t == permTableName> selected</#if>>${allTable[t]}</option></#list></select>
<input type="submit" value="选择表">
</form>
<#if permTableName != "">
<form method="post" action="fieldPerm_save.action">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="opName" value="a"><input type="hidden" name="permId" value="${pid}">
<input type="hidden" name="permTableName" value="${permTableName}">
列 <select name="field"><#list allField?keys as f><option value="${f}">${f}</option></#list></select>
类型 <input name="type" value="${type!"r"}">
<input type="submit" value="增加">
</form>
</#if>
</#if>
<#if Request.fieldPerm??><p>当前用户的字段权限(启动时载入): <#list Request.fieldPerm?keys as k>${k}=${Request.fieldPerm[k]} </#list></p></#if>
<a href="fieldPerm.action?funcCode=${fc}">全部字段权限</a> <a href="listPermission.action?funcCode=4">权限列表</a>
</body>
</html>
