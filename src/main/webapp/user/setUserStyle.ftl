<#-- 界面风格: 选择风格(每页两个), 保存后显示当前用户的风格 -->
<#assign fc = (funcCode!16)?c>
<html>
<head><title>界面风格</title></head>
<body>
<#if styleList??>
<form method="post" action="setUserStyle_save.action">
<input type="hidden" name="funcCode" value="${fc}">
<#list styleList.items as s><input type="radio" name="userStyle" value="${s.id?c}"<#if s.id == (Session._USER_LOGIN_.style)!0> checked</#if>>${s.name} (${s.cssPath!}) </#list>
<input type="submit" value="选择">
</form>
<#if (styleList.totalPage > 1)><#list 1..styleList.totalPage as p><a href="setUserStyle.action?funcCode=${fc}&amp;pageNum=${p}">${p}</a> </#list></#if>
<#else>
<p>已选择风格 ${(Session._USER_LOGIN_.style?c)!}。</p>
<a href="setUserStyle.action?funcCode=${fc}">界面风格</a>
</#if>
</body>
</html>
