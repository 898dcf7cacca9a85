<#-- 数据字典: 新建/修改表单(dictionary、show、save、update)与删除结果; 状态下拉取自"state"字典 -->
<#assign fc = (funcCode!22)?c>
<html>
<head><title>数据字典</title></head>
<body>
<#if req.servletPath?contains("_delete")>
<p><#if dict?? || selectRecord??>字典已删除。<#else>没有选择要删除的字典。</#if></p>
<#else>
<#if req.servletPath?contains("_save")><p>字典已新增。</p><#elseif req.servletPath?contains("_update")><p>字典已修改。</p></#if>
<#assign d = dict!>
<#assign t = d.type!type>
<form method="post" action="<#if d.id??>dictionary_update<#else>dictionary_save</#if>.action">
<input type="hidden" name="funcCode" value="${fc}">
<input type="hidden" name="opName" value="<#if d.id??>u<#else>a</#if>">
<#if d.id??><input type="hidden" name="entityId" value="${d.id?c}"></#if>
名称 <input name="dict.name" value="${d.name!}"><br>
缩写 <input name="dict.abbr" value="${d.abbr!}"><br>
状态 <select name="dict.state"><#list action.getDictMap("state")?keys as k><option value="${k}"<#if k == (d.state!"1")> selected</#if>>${action.getDictMap("state")[k]}</option></#list></select><br>
类型 <select name="dict.type"><option value="0">字典项表</option><option value="1"<#if t != "0"> selected</#if>>自己的表</option></select><br>
表名 <input name="dict.tableName" value="${d.tableName!}">
主键列 <input name="dict.keyColumn" value="${d.keyColumn!}">
名称列 <input name="dict.nameColumn" value="${d.nameColumn!}">
编码列 <input name="dict.valueColumn" value="${d.valueColumn!}">
父项列 <input name="dict.parentColumn" value="${d.parentColumn!}"><br>
<input type="submit" value="保存">
</form>
<#if d.id??>
<#assign q = "funcCode=" + fc + "&amp;dictId=" + d.id?c>
<#if t == "0"><a href="dictItem_list.action?${q}&amp;entityId=${d.id?c}">字典项</a><#else><a href="dictItemNewTable_list.action?${q}&amp;parentId=0">字典项</a></#if>
<a href="dictItemSelected.action?funcCode=${fc}&amp;entityId=${d.id?c}">选择字典项</a>
<a href="dictionary_delete.action?funcCode=${fc}&amp;opName=d&amp;entityId=${d.id?c}">删除</a>
</#if>
</#if>
<a href="listDict.action?funcCode=${fc}">字典列表</a>
</body>
</html>
