<#-- 所有 ProtectedListAction 共用的列表页 -->
<#macro show v><#if v??><#if v?is_boolean>${v?string}<#elseif v?is_date>${v?datetime}<#else>${v}</#if></#if></#macro>
<#macro key v><#if v??><#if v?is_number>${v?c}<#else>${v}</#if></#if></#macro>
<#assign actionName = req.servletPath?substring(1)?replace(".action", "")>
<#assign info = displayInfo>
<#-- 明细action: 有明细action的列表在此登记; 模块页面可先 assign detail 再 include 本页; 没有明细action时不出增加、删除和修改 -->
<#assign details = {"listOperation":"operation", "listPermission":"permission", "listRole":"role", "listGroup":"group", "listRegion":"region", "listDict":"dictionary", "listFunction":"function", "listField":"field"}>
<#assign detail = detail!(details[actionName]!"")>
<#-- 模块页面还可 assign: rowDetails(每行修改链接的明细action), links(每行的链接 [文字, 以记录id结尾的地址]), searchAction(查询按钮的action), export(导出按钮交给 exportExcelFile 的参数) -->
<#assign links = links![]>
<#assign rowDetails = rowDetails![]>
<#assign canUpdate = false>
<#-- 树形列表: 每行可转到其下级 (parentId), 返回 backId -->
<#assign tree = ["listOrg", "listRegion"]?seq_contains(actionName)>
<#-- 列表自己的参数(如 tableId、parentId、type)随按钮和修改链接带到下一页 -->
<#assign query = "">
<#assign ctx = "">
<#assign hidden = "">
<#list req.parameterNames as n><#list req.getParameterValues(n) as v><#if n != "pageNum"><#assign query = query + n + "=" + v?url("UTF-8") + "&amp;"></#if>
<#if !["funcCode", "pageNum", "opName", "selectRecord"]?seq_contains(n)><#assign ctx = ctx + n + "=" + v?url("UTF-8") + "&amp;"><#assign hidden = hidden + "<input type=\"hidden\" name=\"" + n?html + "\" value=\"" + v?html + "\">"></#if></#list></#list>
<html>
<head><title>${actionName}</title></head>
<body>
<form name="listForm" method="post" action="${actionName}.action">
<input type="hidden" name="funcCode" value="<@key v=funcCode!""/>">
${hidden}
<#if export??><#list export?keys as k><input type="hidden" name="${k}" value="${export[k]?html}"></#list></#if>
<#if info.operationList??>
<#-- 只出有去处的按钮: 增加、删除走明细action, 查询走 searchAction, 导出走 exportExcelFile; 修改为每行的链接 -->
<div class="operations"><#list info.operationList as op><#if op.abbr == "u"><#assign canUpdate = true></#if><#assign to = {"a":(detail != "")?string(detail + ".action", ""), "d":(detail != "")?string(detail + "_delete.action", ""), "q":(searchAction??)?string((searchAction!"") + ".action", ""), "e":(export??)?string("exportExcelFile.action", "")}[op.abbr]!"">
<#if to != ""><button type="submit" name="opName" value="${op.abbr}" formaction="${to}">${op.name}</button> </#if></#list></div>
</#if>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>编号</th><#list info.fieldNameList as name><th>${name}</th></#list></tr>
<#list info.fieldValueList as row>
<tr<#if ((tagProcessList[row_index])!"black") == "red"> style="color:red"</#if>>
<#list row as cell><#if cell_index == 0><td><input type="checkbox" name="selectRecord" value="<@key v=cell!""/>"><@key v=cell!""/><#if tree> <a href="${actionName}.action?funcCode=<@key v=funcCode!""/>&amp;parentId=<@key v=cell!""/>&amp;backId=${parentId?c}">下级</a></#if><#if canUpdate && detail != ""> <a href="${(rowDetails[row_index])!detail}.action?funcCode=<@key v=funcCode!""/>&amp;${ctx}opName=u&amp;entityId=<@key v=cell!""/>">修改</a></#if><#list links as l> <a href="${l[1]}<@key v=cell!""/>">${l[0]}</a></#list></td><#else><td><@show v=cell!""/></td></#if></#list>
</tr>
</#list>
</table>
</form>
<#if tree && parentId != 0><a href="${actionName}.action?funcCode=<@key v=funcCode!""/>&amp;parentId=${backId?c}">返回</a></#if>
<#if info.totalPage?? && (info.totalPage > 0)>
<div class="pages">第 ${pageNum} 页：<#list 1..info.totalPage as p><a href="${actionName}.action?${query}pageNum=${p}">${p}</a> </#list></div>
</#if>
</body>
</html>
