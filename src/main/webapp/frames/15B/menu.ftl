<#-- 左侧菜单: GetMenuAction 为 名称→子功能, GetMenuNybAction 为叶子功能列表; 链接带 rootFlag=true, 列表清掉会话中导出时选的显示字段 -->
<#macro link f><#if f.link?? && f.link != "">${f.link}<#if f.link?index_of("?") gte 0>&amp;<#else>?</#if>funcCode=${f.id?c}&amp;rootFlag=true<#else>#</#if></#macro>
<html>
<head><title>菜单</title></head>
<body>
<#if parentMenu??><h3>${parentMenu.name}</h3></#if>
<#if funcList??>
<#if funcList?is_sequence>
<ul><#list funcList as f><li><a href="<@link f=f/>" target="main">${f.name}</a></li></#list></ul>
<#else>
<#list funcList?keys as name>
<div class="menu-group">${name}</div>
<ul><#list funcList[name] as f><li><a href="<@link f=f/>" target="main">${f.name}</a></li></#list></ul>
</#list>
</#if>
</#if>
</body>
</html>
