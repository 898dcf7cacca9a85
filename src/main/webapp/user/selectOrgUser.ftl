<#-- 机构/用户选择: 下级机构(及其全部下级机构的用户编号)与本机构的用户 -->
<#assign fc = (funcCode!11)?c>
<html>
<head><title>选择机构用户</title></head>
<body>
<ul>
<#list childDeptList as o><li><a href="selectOrgUser.action?funcCode=${fc}&amp;parentId=${o.id?c}">${o.name}</a> 用户: ${resultList[o_index]}</li></#list>
</ul>
<#list userList as u><input type="checkbox" name="userId" value="${u.id?c}">${u.name} </#list>
</body>
</html>
