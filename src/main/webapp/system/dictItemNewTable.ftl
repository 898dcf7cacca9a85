<#-- 字典项(存于字典自己的表): 列表("id&^&名称&^&编码&^&")、查看、新建/修改表单与保存/修改/删除结果 -->
<#assign fc = (funcCode!22)?c>
<#assign q = "funcCode=" + fc + "&amp;dictId=" + (dictId!0)?c>
<#assign p = parentId!"0">
<html>
<head><title>字典项</title></head>
<body>
<#if dictItemList??>
<form method="post" action="dictItemNewTable_delete.action">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="opName" value="d"><input type="hidden" name="dictId" value="${(dictId!0)?c}">
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>&nbsp;</th><th>名称</th><th>编码</th><th>&nbsp;</th></tr>
<#list dictItemList as s><#assign c = s?split("&^&")>
<tr><td><input type="checkbox" name="selectRecord" value="${c[0]}"></td><td>${c[1]}</td><td>${c[2]}</td>
<td><a href="dictItemNewTable_list.action?${q}&amp;parentId=${c[0]}">下级</a> <a href="dictItemNewTable_view.action?${q}&amp;opName=v&amp;dictItemId=${c[0]}">查看</a>
<a href="dictItemNewTable_viewUpdate.action?${q}&amp;opName=u&amp;dictItemId=${c[0]}&amp;parentId=${p}">修改</a></td></tr>
</#list>
</table>
<input type="submit" value="删除所选">
</form>
<a href="dictItemNewTable.action?${q}&amp;parentId=${p}">新建</a>
<#elseif opName?? && opName == "view">
<p>名称: ${name!} 编码: ${value!}</p>
<#elseif opName?? && opName == "delete">
<p><#if dictItemId?? || selectRecord??>字典项已删除。<#else>没有选择要删除的字典项。</#if></p>
<#else>
<#if opName?? && opName == "create"><p>字典项已新增(${dictItemId}: ${dictItemName})。</p><#elseif opName?? && opName == "update" && dictItemName??><p>字典项已修改(${dictItemName})。</p></#if>
<form method="post" action="<#if dictItemId??>dictItemNewTable_update<#else>dictItemNewTable_save</#if>.action">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="dictId" value="${(dictId!0)?c}"><input type="hidden" name="parentId" value="${p}">
<input type="hidden" name="opName" value="<#if dictItemId??>u<#else>a</#if>">
<#if dictItemId??><input type="hidden" name="dictItemId" value="${dictItemId}"></#if>
名称 <input name="name" value="${name!}">
编码 <input name="value" value="${value!}">
<input type="submit" value="保存">
</form>
</#if>
<a href="dictItemNewTable_list.action?${q}&amp;parentId=0">字典项列表</a>
<a href="dictionary.action?funcCode=${fc}&amp;entityId=${(dictId!0)?c}">字典</a>
</body>
</html>
