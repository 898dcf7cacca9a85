<#-- 部门选择: 当前用户机构下的部门(8号字典), 下级部门由 complexAdvanceQueryGetDept_selectChildDept 给出; 所选编码以";"分隔填入查询条件页的"部门" -->
<#assign fc = (funcCode!34)?c>
<html>
<head><title>选择部门</title></head>
<body>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>部门</th><th>编码</th><th>&nbsp;</th></tr>
<#list userList![] as d>
<tr><td>${d.name}</td><td>${d.value}</td><td><a href="complexAdvanceQueryGetDept_selectChildDept.action?funcCode=${fc}&amp;tempId=${d.value}">下级部门</a></td></tr>
</#list>
</table>
<a href="complexAdvanceQueryGetDept_selectChildDept.action?funcCode=${fc}&amp;tempId=1">全部一级部门</a>
</body>
</html>
