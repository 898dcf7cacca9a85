<#-- 重设密码的结果 -->
<html>
<head><title>重设密码</title></head>
<body>
<p>用户 ${userId?c} 的密码已重设。</p>
<a href="setUserPasswordByAdmin.action?funcCode=17">设置密码</a> <a href="listUser.action?funcCode=12&amp;orgId=1">用户列表</a>
</body>
</html>
