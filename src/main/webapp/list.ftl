<#-- 所有 ProtectedListAction 共用的列表页 -->
<#macro show v><#if v??><#if v?is_boolean>${v?string}<#elseif v?is_date>${v?datetime}<#else>${v}</#if></#if></#macro>
<#macro key v><#if v??><#if v?is_number>${v?c}<#else>${v}</#if></#if></#macro>
<#assign actionName = req.servletPath?substring(1)?replace(".action", "")>
<#assign info = displayInfo>
<#-- 明细action: 有明细action的列表在此登记; 模块页面可先 assign detail 再 include 本页; 没有明细action时不出增加、删除和修改 -->
<#assign details = {"listOperation":"operation", "listPermission":"permission", "listRole":"role", "listGroup":"group", "listRegion":"region", "listDict":"dictionary", "listFunction":"function", "listField":"field"}>
<#assign detail = detail!(details[actionName]!"")>
<#assign canUpdate = false>
<html>
<head><title>${actionName}</title></head>
<body>
<form name="listForm" method="post" action="${actionName}.action">
<input type="hidden" name="funcCode" value="<@key v=funcCode!""/>">
<#if info.operationList??>
<div class="operations"><#list info.operationList as op><#if op.abbr == "u"><#assign canUpdate = true></#if><button type="submit" name="opName" value="${op.abbr}"<#if detail != ""><#if op.abbr == "a"> formaction="${detail}.action"<#elseif op.abbr == "d"> formaction="${detail}_delete.action"</#if></#if>>${op.name}</button> </#list></div>
</#if>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>&nbsp;</th><#list info.fieldNameList as name><th>${name}</th></#list></tr>
<#list info.fieldValueList as row>
<tr<#if ((tagProcessList[row_index])!"black") == "red"> style="color:red"</#if>>
<#list row as cell><#if cell_index == 0><td><input type="checkbox" name="selectRecord" value="<@key v=cell!""/>"><#if canUpdate && detail != ""> <a href="${detail}.action?funcCode=<@key v=funcCode!""/>&amp;opName=u&amp;entityId=<@key v=cell!""/>">修改</a></#if></td><#else><td><@show v=cell!""/></td></#if></#list>
</tr>
</#list>
</table>
</form>
<#assign query = "">
<#list req.parameterNames as n><#if n != "pageNum"><#list req.getParameterValues(n) as v><#assign query = query + n + "=" + v?url("UTF-8") + "&amp;"></#list></#if></#list>
<#if info.totalPage?? && (info.totalPage > 0)>
<div class="pages">第 ${pageNum} 页：<#list 1..info.totalPage as p><a href="${actionName}.action?${query}pageNum=${p}">${p}</a> </#list></div>
</#if>
</body>
</html>
