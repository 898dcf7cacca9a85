<#-- 字典项(存于字典项表): 表单(新建时带默认排序号)、保存/修改/删除结果、树形列表(hasLeaf 为1的项可展开) -->
<#assign fc = (funcCode!22)?c>
<#assign q = "funcCode=" + fc + "&amp;dictId=" + (dictId!0)?c>
<html>
<head><title>字典项</title></head>
<body>
<#if dictItemList??>
<form method="post" action="dictItem_delete.action">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="opName" value="d"><input type="hidden" name="dictId" value="${(dictId!0)?c}">
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>&nbsp;</th><th>名称</th><th>编码</th><th>排序号</th><th>状态</th><th>&nbsp;</th></tr>
<#list dictItemList as i>
<tr><td><input type="checkbox" name="selectRecord" value="${i.id?c}"></td><td>${i.name!}</td><td>${i.value!}</td><td>${i.seq!}</td><td>${i.state!}</td>
<td><#if hasLeaf[i_index] == 1><a href="dictItem_list.action?${q}&amp;entityId=${(dictId!0)?c}&amp;parentId=${i.id?c}">下级</a></#if>
<a href="dictItem.action?${q}&amp;parentId=${i.id?c}">新建下级</a> <a href="dictItem.action?${q}&amp;parentId=${parentId?c}&amp;entityId=${i.id?c}">修改</a></td></tr>
</#list>
</table>
<input type="submit" value="删除所选">
</form>
<a href="dictItem.action?${q}&amp;parentId=${parentId?c}">新建</a>
<#elseif opName?? && opName == "delete">
<p><#if dictItem?? || selectRecord??>字典项已删除。<#else>没有选择要删除的字典项。</#if></p>
<#else>
<#if opName?? && opName == "create"><p>字典项已新增(${dictItemId?c})。</p><#elseif opName?? && opName == "update"><p>字典项已修改。</p></#if>
<#assign i = dictItem>
<form method="post" action="<#if i.id??>dictItem_update<#else>dictItem_save</#if>.action">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="dictId" value="${(dictId!0)?c}"><input type="hidden" name="parentId" value="${parentId?c}">
<input type="hidden" name="opName" value="<#if i.id??>u<#else>a</#if>">
<#if i.id??><input type="hidden" name="entityId" value="${i.id?c}"></#if>
名称 <input name="dictItem.name" value="${i.name!}">
编码 <input name="dictItem.value" value="${i.value!}">
缩写 <input name="dictItem.abbr" value="${i.abbr!}">
排序号 <input name="dictItem.seq" value="${i.seq!}">
状态 <input name="dictItem.state" value="${i.state!"1"}">
<input type="submit" value="保存">
</form>
</#if>
<a href="dictItem_list.action?${q}&amp;entityId=${(dictId!0)?c}&amp;parentId=0">字典项列表</a>
<a href="dictionary.action?funcCode=${fc}&amp;entityId=${(dictId!0)?c}">字典</a>
</body>
</html>
