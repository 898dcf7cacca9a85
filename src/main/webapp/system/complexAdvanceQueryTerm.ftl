<#-- 主表/子表组合查询的条件页(系统表): 条件写成 $$类名$$别名.属性, 显示字段写成 $$类全名$$字段名 -->
<#assign fc = (funcCode!34)?c>
<#assign m = req.servletPath?substring(1)?replace(".action", "")>
<#assign saved = query?? && query.id??>
<html>
<head><title>组合查询条件</title></head>
<body>
<#if m == "complexAdvanceQueryTerm_save" || m == "complexAdvanceQueryTerm_delete"><p><#if m?ends_with("delete") && !query?? && !selectRecord??>没有选择要删除的查询。<#else>查询已<#if m?ends_with("delete")>删除<#else>保存</#if>。</#if></p><#else>
<form method="get" action="${m}.action">
<input type="hidden" name="funcCode" value="${fc}"><#if saved><input type="hidden" name="entityId" value="${query.id?c}"></#if>
主表 <select name="mainQueryTableName"><#list allTable?keys as t><option value="${t}"<#if t == mainQueryTableName> selected</#if>>${allTable[t]}</option></#list></select>
子表 <select name="subQueryTableName"><option value=""></option><#list allTable?keys as t><option value="${t}"<#if t == subQueryTableName> selected</#if>>${allTable[t]}</option></#list></select>
<input type="submit" value="选择">
</form>
<#if mainQueryTableName != "">
<p>主表: <#list allMainObjectField?keys as k>${k!}=${allMainObjectField[k]} </#list></p>
<#if subQueryTableName != ""><p>子表: <#list allSubObjectField?keys as k>${k!}=${allSubObjectField[k]} </#list></p></#if>
<form method="post" action="complexAdvanceQuery<#if saved>_update</#if>.action">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="queryTableName" value="${mainQueryTableName}">
<#if saved><input type="hidden" name="entityId" value="${query.id?c}"></#if>
<p>名称 <input name="query.name" value="${(query.name)!}"></p>
<p>条件 <input name="searchhql" size="80" value="${(searchhql!)?html}"> (如 $$Log$$log.type&gt;=1)</p>
<p>条件说明 <input name="searchHqlShow" value="${(searchHqlShow!)?html}"></p>
<p>显示字段 <input name="showFields" size="60"> (如 $$com.ralralia.system.domain.Log$$log_content; 字段: <#list mainFieldList as f>${f.name}=${f.showName} </#list>)</p>
<p>排序 <input name="sortField" value="${(query.search.sortField)!sortField.name}"> <select name="sortType"><option value="0">升序</option><option value="1"<#if sortType == 1> selected</#if>>降序</option></select></p>
<input type="submit" value="保存并查询">
</form>
</#if>
</#if>
<a href="listComplexQuery.action?funcCode=${fc}">组合查询列表</a>
</body>
</html>
