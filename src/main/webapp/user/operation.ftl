<#-- 操作: 新建/修改表单, 保存、修改、删除的结果 -->
<#assign fc = (funcCode!3)?c>
<#assign actionName = req.servletPath?substring(1)?replace(".action", "")>
<html>
<head><title>操作</title></head>
<body>
<#if actionName == "operation_delete">
<p><#if !(opName?? && opName == "delete")>删除失败。<#elseif op?? || selectRecord??>操作已删除, 其功能权限一并删除。<#else>没有选择要删除的操作。</#if></p>
<#else>
<#assign o = op!>
<#if actionName == "operation_save"><p>操作已新增(${o.id?c})。</p><#elseif actionName == "operation_update"><p>操作已修改。</p></#if>
<form method="post" action="<#if o.id??>operation_update<#else>operation_save</#if>.action">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="opName" value="<#if o.id??>u<#else>a</#if>">
<#if o.id??><input type="hidden" name="entityId" value="${o.id?c}"></#if>
名称 <input name="op.name" value="${o.name!}">
缩写 <input name="op.abbr" value="${o.abbr!}">
排序号 <input name="op.seq" value="${(o.seq!0)?c}">
系统操作 <input name="op.system" value="${(o.system!0)?c}">
<input type="submit" value="保存">
</form>
<#if o.id??><a href="operation_delete.action?funcCode=${fc}&amp;opName=d&amp;entityId=${o.id?c}">删除</a> <a href="operation.action?funcCode=${fc}">新建</a></#if>
</#if>
<a href="listOperation.action?funcCode=${fc}">操作列表</a>
</body>
</html>
