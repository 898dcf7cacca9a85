<#-- 权限: 新建/修改表单, 保存、修改、删除的结果, 转到该权限的功能/字段/记录权限 -->
<#assign fc = (funcCode!4)?c>
<#assign actionName = req.servletPath?substring(1)?replace(".action", "")>
<html>
<head><title>权限</title></head>
<body>
<#if actionName == "permission_delete">
<p><#if perm?? || selectRecord??>权限已删除, 并已从其角色中去掉。<#else>没有选择要删除的权限。</#if></p>
<#else>
<#assign p = perm!>
<#if actionName == "permission_save"><p>权限已新增(${p.id?c})。</p><#elseif actionName == "permission_update"><p>权限已修改。</p></#if>
<form method="post" action="<#if p.id??>permission_update<#else>permission_save</#if>.action">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="opName" value="<#if p.id??>u<#else>a</#if>">
<#if p.id??><input type="hidden" name="entityId" value="${p.id?c}"></#if>
名称 <input name="perm.name" value="${p.name!}">
<input type="submit" value="保存">
</form>
<#if p.id??>
<a href="funcPerm_view.action?funcCode=${fc}&amp;permId=${p.id?c}">功能权限</a>
<a href="fieldPerm_view.action?funcCode=7&amp;permId=${p.id?c}">字段权限</a>
<a href="recordPerm_view.action?funcCode=8&amp;permId=${p.id?c}">记录权限</a>
<a href="permission_delete.action?funcCode=${fc}&amp;opName=d&amp;entityId=${p.id?c}">删除</a> <a href="permission.action?funcCode=${fc}">新建</a>
</#if>
</#if>
<a href="listPermission.action?funcCode=${fc}">权限列表</a>
</body>
</html>
