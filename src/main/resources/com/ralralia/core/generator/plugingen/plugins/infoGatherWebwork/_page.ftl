<#-- 生成页面的共用部分: kind 为 list/form/update/view, act 为链接或表单提交到的action -->
<html><head><title>${table.className}</title></head><body>
<#if kind == "list">
<table>
<tr><th></th><#noparse><#list action.displayInfo.fieldNameList as n><th>${n}</th></#list></tr>
<#list action.displayInfo.fieldValueList as r><tr><#list r as v><td><#if v_index == 0></#noparse><a href="${act}.action?entityId=${r"${v?c}"}">${r"${v?c}"}</a><#noparse><#else>${v!}</#if></td></#list></tr></#list></#noparse>
</table>
<#elseif kind == "view">
<#list table.columns as c>${c.column.sqlName}: ${r"${(action."}${table.variableName}.${c.variableName})!}<br/>
</#list><a href="${act}.action">back</a>
<#else>
<form action="${act}.action" method="post">
<#if kind == "update"><input type="hidden" name="entityId" value="${r"${action.entityId?c}"}"/>
</#if><#list table.columns as c><#if !c.column.pk>${c.column.sqlName}: <input name="${table.variableName}.${c.variableName}" value="${r"${(action."}${table.variableName}.${c.variableName})!}"/><br/>
</#if></#list><input type="submit" value="OK"/>
</form>
</#if>
</body></html>
