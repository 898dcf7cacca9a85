<html>
<head><title>没有权限</title></head>
<body>
<p class="nopermission">没有权限执行该操作。</p>
</body>
</html>
