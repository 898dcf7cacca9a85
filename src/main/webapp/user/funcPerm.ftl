<#-- 功能权限: 权限已授予的功能/操作, 授予新的功能×操作, 删除所选 -->
<#assign fc = (funcCode!4)?c>
<html>
<head><title>功能权限</title></head>
<body>
<#if permId??>
<#assign pid = permId?c>
<#if menuFuncList??>
<form method="post" action="funcPerm_delete.action">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="opName" value="d"><input type="hidden" name="permId" value="${pid}">
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>&nbsp;</th><th>功能</th><th>操作</th></tr>
<#list menuFuncList.items as r><tr><td><input type="checkbox" name="selectRecord" value="${r[0]?c}"></td><td>${r[1]}</td><td>${r[2]}</td></tr></#list>
</table>
<#if (menuFuncList.totalPage > 1)><#list 1..menuFuncList.totalPage as p><a href="funcPerm_view.action?funcCode=${fc}&amp;permId=${pid}&amp;pageNum=${p}">${p}</a> </#list></#if>
<input type="submit" value="删除所选">
</form>
<form method="post" action="funcPerm_save.action">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="opName" value="a"><input type="hidden" name="permId" value="${pid}">
功能编号(逗号分隔) <input name="selectFunc" value="">
<#assign names = opList?values><#list opList?keys as k><input type="checkbox" name="selectOp" value="${k?c}">${names[k_index]} </#list>
<input type="submit" value="授予">
</form>
<p>功能编号: <#list functionService.findAll() as f>${f.id?c} ${f.name}; </#list></p>
<#else>
<p>已保存。</p>
</#if>
<a href="funcPerm_view.action?funcCode=${fc}&amp;permId=${pid}">权限 ${pid} 的功能权限</a>
</#if>
<a href="listPermission.action?funcCode=${fc}">权限列表</a>
</body>
</html>
