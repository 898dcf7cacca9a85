<#-- 简单查询的条件页: 选表, 条件(obj.属性)、显示字段、排序; 新建(advanceQuery)、复杂(advanceQuery_complex, 条件为整句HQL)、修改(advanceQuery_update) -->
<#assign fc = (funcCode!35)?c>
<#assign m = req.servletPath?substring(1)?replace(".action", "")>
<#assign target = {"advanceQueryTerm_update": "advanceQuery_update", "advanceQueryTerm_complex": "advanceQuery_complex"}[m]!"advanceQuery">
<html>
<head><title>查询条件</title></head>
<body>
<#if m == "advanceQueryTerm_delete"><p><#if query?? || selectRecord??>查询已删除。<#else>没有选择要删除的查询。</#if></p><#else>
<form method="get" action="${m}.action">
<input type="hidden" name="funcCode" value="${fc}"><#if query?? && query.id??><input type="hidden" name="entityId" value="${query.id?c}"></#if>
表 <select name="queryTableName"><#list allTable?keys as t><option value="${t}"<#if t == queryTableName> selected</#if>>${allTable[t]}</option></#list></select>
<input type="submit" value="选择">
</form>
<#-- 整句HQL查询(保存时没有条件说明)只能执行和删除, 没有修改 -->
<#assign wholeHql = query?? && query.id?? && !(query.search.searchHqlShow)??>
<#if (queryTableName == "" || wholeHql) && query?? && query.id??><p>${query.name!}: <#if !wholeHql><a href="advanceQueryTerm_update.action?funcCode=${fc}&amp;entityId=${query.id?c}">修改条件</a> </#if><a href="advanceQuery_query.action?funcCode=${fc}&amp;entityId=${query.id?c}">执行</a></p></#if>
<#if queryTableName != "" && !wholeHql>
<form method="post" action="${target}.action">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="queryTableName" value="${queryTableName}">
<#if query?? && query.id??><input type="hidden" name="entityId" value="${query.id?c}"></#if>
<p>名称 <input name="query.name" value="${(query.name)!}"></p>
<p>条件 <input name="searchhql" size="60" value="${(searchhql!)?html}"> (<#if target == "advanceQuery_complex">整句HQL, 如 from 类 obj where ...<#else><#list allObjectField?keys as k>${k}=${allObjectField[k]} </#list></#if>)</p>
<p>条件说明 <input name="searchHqlShow" value="${(searchHqlShow!)?html}"></p>
<p>显示字段 <select name="showFields" multiple size="5"><#list fieldList as f><option value="${f.name}"<#if lastSelectedFieldList?seq_contains(f)> selected</#if>>${f.showName}</option></#list></select></p>
<p>排序 <select name="sortField"><option value=""></option><#list fieldList as f><option value="${f.name}"<#if f.name == sortField.name> selected</#if>>${f.showName}</option></#list></select>
<select name="sortType"><option value="0">升序</option><option value="1"<#if sortType == 1> selected</#if>>降序</option></select></p>
<input type="submit" value="保存并查询">
</form>
</#if>
</#if>
<a href="listQuery.action?funcCode=33">我的查询</a> <a href="advanceQueryTerm_complex.action?funcCode=${fc}">整句HQL查询</a>
</body>
</html>
