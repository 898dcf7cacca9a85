<#-- 机构/用户选择: 下级机构(及其全部下级机构的用户编号)与本机构的用户(编号) -->
<#assign fc = (funcCode!11)?c>
<html>
<head><title>选择机构用户</title></head>
<body>
<ul>
<#list childDeptList as o><li><a href="selectOrgUser.action?funcCode=${fc}&amp;parentId=${o.id?c}">${o.name}</a> 用户: ${resultList[o_index]}</li></#list>
</ul>
本机构用户: <#list userList as u>${u.name}(${u.id?c}) </#list>
<p><a href="listUserOrg.action?funcCode=${fc}&amp;parentId=${parentId?c}">机构用户</a></p>
</body>
</html>
