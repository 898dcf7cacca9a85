<#-- 机构及其下级机构: 转到下级、机构用户、机构角色、机构/用户选择 -->
<#assign fc = (funcCode!11)?c>
<html>
<head><title>机构用户</title></head>
<body>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>机构名称</th><th>机构编码</th><th>层级</th><th>&nbsp;</th></tr>
<#list orgList.items as o>
<tr><td>${o.name}</td><td>${o.bm!}</td><td>${o.level!}</td>
<td><#if o.id != parentId><a href="listUserOrg.action?funcCode=${fc}&amp;parentId=${o.id?c}&amp;backId=${parentId?c}">下级机构</a></#if>
<a href="listUser.action?funcCode=12&amp;orgId=${o.id?c}">用户</a> <a href="listRole.action?funcCode=5&amp;orgId=${o.id?c}">角色</a> <a href="selectOrgUser.action?funcCode=${fc}&amp;parentId=${o.id?c}">选择用户</a></td></tr>
</#list>
</table>
<#if (orgList.totalPage > 1)><#list 1..orgList.totalPage as p><a href="listUserOrg.action?funcCode=${fc}&amp;parentId=${parentId?c}&amp;pageNum=${p}">${p}</a> </#list></#if>
<a href="listUserOrg.action?funcCode=${fc}&amp;parentId=${backId?c}">返回</a>
</body>
</html>
