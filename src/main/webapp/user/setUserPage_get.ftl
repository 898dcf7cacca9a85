<#-- 打开用户的首页: pageLink 为相对地址, 由浏览器解析 -->
<html>
<head>
<title>首页</title>
<meta http-equiv="refresh" content="0;url=${pageLink}">
</head>
<body>
<a href="${pageLink}">${pageLink}</a>
</body>
</html>
