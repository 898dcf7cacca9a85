<#-- 组合查询的条件页: 条件写成 $$类名$$别名.属性 (可跨两个类), 显示字段为主表字段, 部门为以";"分隔的机构编码 -->
<#assign fc = (funcCode!34)?c>
<#assign m = req.servletPath?substring(1)?replace(".action", "")>
<#assign saved = query?? && query.id??>
<html>
<head><title>组合查询条件</title></head>
<body>
<#if m != "complexQueryTerm"><p><#if m == "complexQueryTerm_delete" && !query?? && !selectRecord??>没有选择要删除的查询。<#else>查询已<#if m == "complexQueryTerm_delete">删除<#else>保存</#if>。</#if></p><#else>
<form method="get" action="complexQueryTerm.action">
<input type="hidden" name="funcCode" value="${fc}">
表 <select name="queryTableName"><#list allTable?keys as t><option value="${t}"<#if t == queryTableName> selected</#if>>${allTable[t]}</option></#list></select>
<input type="submit" value="选择">
</form>
<#if queryTableName != "" && queryTableName != "0">
<form method="post" action="complexAdvanceQuery<#if saved>_update</#if>.action">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="queryTableName" value="${queryTableName}">
<#if saved><input type="hidden" name="entityId" value="${query.id?c}"></#if>
<p>名称 <input name="query.name" value="${(query.name)!}"></p>
<p>条件 <input name="searchhql" size="80" value="${searchhql?html}"><br>(<#list allObjectField?keys as k>${k}=${allObjectField[k]} </#list>)</p>
<p>条件说明 <input name="searchHqlShow" value="${(searchHqlShow!)?html}"></p>
<p>部门 <input name="deptHide" value="<#if deptHide != ";">${deptHide}</#if>"> ${deptInput} <a href="complexAdvanceQueryGetDept.action?funcCode=${fc}" target="_blank">选择部门</a></p>
<p>显示字段 <select name="showFields" multiple size="5"><#list allShowField?keys as k><option value="${k}"<#if lastSelectedFieldMap[k]??> selected</#if>>${allShowField[k]}</option></#list></select></p>
<p>排序 <select name="sortField"><#list allObjectFieldNoClass?keys as k><option value="${k}"<#if k == sortField> selected</#if>>${allObjectFieldNoClass[k]}</option></#list></select>
<select name="sortType"><option value="0">升序</option><option value="1"<#if sortType == 1> selected</#if>>降序</option></select></p>
<input type="submit" value="保存并查询">
</form>
<#if saved><a href="complexAdvanceQuery_query.action?funcCode=${fc}&amp;entityId=${query.id?c}">执行保存的查询</a></#if>
</#if>
</#if>
<a href="listComplexQuery.action?funcCode=${fc}">组合查询列表</a> <a href="complexAdvanceQueryTerm.action?funcCode=${fc}">主表/子表查询(系统表)</a>
</body>
</html>
