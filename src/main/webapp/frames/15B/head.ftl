<#-- 顶部菜单: GetMenuAction 为一级功能列表, GetMenuNybAction 为 一级功能→二级功能 -->
<html>
<head><title>ralralia</title></head>
<body>
<div class="user">${userName!} ${loginTime!}</div>
<#if topFuncList??>
<div class="topmenu">
<#if topFuncList?is_sequence>
<#list topFuncList as f><a href="getMenu.action?parentMenuId=${f.id?c}" target="menu">${f.name}</a> </#list>
<#else>
<#list topFuncList?keys as root>${root.name}: <#list topFuncList(root) as s><a href="getMenuNyb.action?parentMenuId=${s.id?c}" target="menu">${s.name}</a> </#list> </#list>
</#if>
</div>
</#if>
</body>
</html>
