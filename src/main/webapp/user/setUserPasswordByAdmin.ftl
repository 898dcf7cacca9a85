<#-- 管理员按登录名设置用户密码; 按用户编号重设密码 -->
<#assign fc = (funcCode!17)?c>
<html>
<head><title>设置密码</title></head>
<body>
<#if req.servletPath == "/setUserPasswordByAdmin_save.action"><#assign n = req.getParameter("userLogName")!><p><#if userService.getUser(n)??>已为 ${n?html} 设置新密码。<#else>没有登录名为 ${n?html} 的用户。</#if></p></#if>
<form method="post" action="setUserPasswordByAdmin_save.action">
<input type="hidden" name="funcCode" value="${fc}">
登录名 <input name="userLogName" value=""> 新密码 <input type="password" name="newPassword" value="">
<input type="submit" value="设置">
</form>
<form method="post" action="resetPassword.action">
<input type="hidden" name="funcCode" value="12">
用户编号 <input name="userId" value=""> 新密码 <input type="password" name="password" value="">
<input type="submit" value="重设">
</form>
</body>
</html>
