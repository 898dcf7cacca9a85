<#-- 角色: 新建/修改(名称、机构、权限), 分配用户(需 orgId, 0 为全部用户), 删除 -->
<#assign fc = (funcCode!5)?c>
<#assign actionName = req.servletPath?substring(1)?replace(".action", "")>
<html>
<head><title>角色</title></head>
<body>
<#if actionName == "role_delete">
<p><#if role?? || selectRecord??>角色已删除。<#else>没有选择要删除的角色。</#if></p>
<#else>
<#assign r = role!>
<#if actionName == "role_save"><p>角色已新增(${r.id?c})。</p><#elseif actionName == "role_update"><p>角色已修改。</p></#if>
<#assign perms = allPermission>
<#if r.id??><#assign own = allCutsomPermission><#else><#assign own = []></#if>
<form method="post" action="<#if r.id??>role_update<#else>role_save</#if>.action">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="opName" value="<#if r.id??>u<#else>a</#if>">
<#if r.id??><input type="hidden" name="entityId" value="${r.id?c}"><#else>机构编号 <input name="orgId" value="${(orgId!1)?c}"></#if>
名称 <input name="role.name" value="${r.name!}"><br>
权限 <#list perms?keys as k><input type="checkbox" name="selectPermission" value="${k}"<#if own?seq_contains(k)> checked</#if>>${perms[k]} </#list>
<input type="submit" value="保存">
</form>
<#if r.id??>
<#if orgId??>
<#assign own = allCutsomUser>
<form method="post" action="role_addUser.action">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="opName" value="u">
<input type="hidden" name="entityId" value="${r.id?c}"><input type="hidden" name="orgId" value="${orgId?c}">
用户 <#list allUser?keys as k><input type="checkbox" name="selectUser" value="${k}"<#if own?seq_contains(k)> checked</#if>>${allUser[k]} </#list>
<input type="submit" value="分配用户">
</form>
</#if>
<a href="role.action?funcCode=${fc}&amp;entityId=${r.id?c}&amp;orgId=0">分配用户</a>
<a href="role_delete.action?funcCode=${fc}&amp;opName=d&amp;entityId=${r.id?c}">删除</a> <a href="role.action?funcCode=${fc}">新建</a>
</#if>
</#if>
<a href="listRole.action?funcCode=${fc}">角色列表</a>
</body>
</html>
