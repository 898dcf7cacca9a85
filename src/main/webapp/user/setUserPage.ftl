<#-- 首页设置: 从有权限的功能中选择首页, 保存后可打开 -->
<#assign fc = (funcCode!15)?c>
<html>
<head><title>首页设置</title></head>
<body>
<#if funcList??>
<form method="post" action="setUserPage_save.action">
<input type="hidden" name="funcCode" value="${fc}">
<#list funcList?keys as name><div>${name}: <#list funcList[name] as f><#if f.link?? && f.link != ""><input type="radio" name="userPage" value="${f.id?c}"<#if f.id == curPage> checked</#if>>${f.name} </#if></#list></div></#list>
<input type="submit" value="保存">
</form>
<#elseif req.servletPath == "/setUserPage_save.action">
<p><#if Session._USER_LOGIN_.userPage??>首页已设为功能 ${Session._USER_LOGIN_.userPage?c}。<#else>未选择功能, 首页为欢迎页。</#if></p>
<#else>
<p>没有可选的功能。</p>
</#if>
<a href="setUserPage_get.action">打开首页</a> <a href="setUserPage.action?funcCode=${fc}">首页设置</a>
</body>
</html>
