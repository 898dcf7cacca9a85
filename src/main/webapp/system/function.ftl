<#-- 功能: 下级功能树形列表(hasLeaf 为1的可展开)、表单(新建时带默认排序号)、保存/修改/删除结果 -->
<#assign fc = (funcCode!23)?c>
<#assign q = "funcCode=" + fc>
<html>
<head><title>功能</title></head>
<body>
<#if funcList??>
<form method="post" action="function_delete.action">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="opName" value="d"><input type="hidden" name="parentId" value="${parentId?c}">
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>&nbsp;</th><th>名称</th><th>链接</th><th>层次</th><th>状态</th><th>排序号</th><th>&nbsp;</th></tr>
<#list funcList as f>
<tr><td><input type="checkbox" name="selectRecord" value="${f.id?c}"></td><td>${f.name!}</td><td>${f.link!}</td><td>${f.level!}</td><td>${f.state!}</td><td>${f.seq!}</td>
<td><#if hasLeaf[f_index] == 1><a href="function_list.action?${q}&amp;parentId=${f.id?c}">下级</a></#if>
<a href="function.action?${q}&amp;parentId=${f.id?c}">新建下级</a> <a href="function.action?${q}&amp;parentId=${parentId?c}&amp;entityId=${f.id?c}">修改</a></td></tr>
</#list>
</table>
<input type="submit" value="删除所选">
</form>
<a href="function.action?${q}&amp;parentId=${parentId?c}">新建</a>
<#elseif opName?? && opName == "delete">
<p><#if func?? || selectRecord??>功能已删除。<#else>没有选择要删除的功能。</#if></p>
<#else>
<#if opName?? && opName == "create"><p>功能已新增(${funcId?c})。</p><#elseif opName?? && opName == "update"><p>功能已修改。</p></#if>
<#assign f = func>
<form method="post" action="<#if f.id??>function_update<#else>function_save</#if>.action">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="parentId" value="${parentId?c}">
<input type="hidden" name="opName" value="<#if f.id??>u<#else>a</#if>">
<#if f.id??><input type="hidden" name="entityId" value="${f.id?c}"></#if>
名称 <input name="func.name" value="${f.name!}">
链接 <input name="func.link" value="${f.link!}">
排序号 <input name="func.seq" value="${f.seq!}">
状态 <select name="func.state"><option value="1">可用</option><option value="0"<#if (f.state!"1") == "0"> selected</#if>>禁用</option></select>
<input type="submit" value="保存">
</form>
</#if>
<a href="function_list.action?${q}&amp;parentId=${parentId?c}">功能列表</a>
</body>
</html>
