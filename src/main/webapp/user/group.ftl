<#-- 用户组: 新建/修改表单, 保存、修改、删除的结果 -->
<#assign fc = (funcCode!6)?c>
<#assign actionName = req.servletPath?substring(1)?replace(".action", "")>
<html>
<head><title>用户组</title></head>
<body>
<#if actionName == "group_delete">
<p><#if group?? || selectRecord??>用户组已删除。<#else>没有选择要删除的用户组。</#if></p>
<#else>
<#assign g = group!>
<#if actionName == "group_save"><p>用户组已新增(${g.id?c})。</p><#elseif actionName == "group_update"><p><#if g.name?lower_case == "false">名称为 false, 不修改。<#else>用户组已修改。</#if></p></#if>
<form method="post" action="<#if g.id??>group_update<#else>group_save</#if>.action">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="opName" value="<#if g.id??>u<#else>a</#if>">
<#if g.id??><input type="hidden" name="entityId" value="${g.id?c}"></#if>
名称 <input name="group.name" value="${g.name!}">
<input type="submit" value="保存">
</form>
<#if g.id??><a href="group_delete.action?funcCode=${fc}&amp;opName=d&amp;entityId=${g.id?c}">删除</a> <a href="group.action?funcCode=${fc}">新建</a></#if>
</#if>
<a href="listGroup.action?funcCode=${fc}">用户组列表</a>
</body>
</html>
