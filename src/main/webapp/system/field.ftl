<#-- 字段: 新建/修改表单与保存/修改/删除结果(修改时同时更新其表的表单配置) -->
<#assign fc = (funcCode!24)?c>
<#assign q = "funcCode=" + fc + "&amp;tableId=" + (tableId!0)?c>
<html>
<head><title>字段</title></head>
<body>
<#if req.servletPath?contains("_delete")>
<p><#if field?? || selectRecord??>字段已删除。<#else>没有选择要删除的字段。</#if></p>
<#else>
<#if req.servletPath?contains("_save")><p>字段已新增。</p><#elseif req.servletPath?contains("_update")><p>字段已修改, 表单配置已更新。</p></#if>
<#assign f = field!>
<form method="post" action="<#if f.id??>field_update<#else>field_save</#if>.action">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="tableId" value="${(tableId!0)?c}"><input type="hidden" name="returnPageNum" value="${returnPageNum}">
<input type="hidden" name="opName" value="<#if f.id??>u<#else>a</#if>">
<#if f.id??><input type="hidden" name="entityId" value="${f.id?c}"></#if>
字段名 <input name="field.name" value="${f.name!}">
显示名 <input name="field.showName" value="${f.showName!}">
类型 <input name="field.type" value="${f.type!}">
取自字典 <select name="field.fromDict"><option value="false">否</option><option value="true"<#if f.fromDict?? && f.fromDict> selected</#if>>是</option></select>
字典编号 <input name="field.dictId" value="${f.dictId!}">
<input type="submit" value="保存">
</form>
<#if f.id??><a href="field_delete.action?${q}&amp;opName=d&amp;entityId=${f.id?c}">删除</a></#if>
</#if>
<a href="field.action?${q}">新建字段</a>
<a href="listField.action?${q}&amp;pageNum=${returnPageNum}">字段列表</a>
</body>
</html>
