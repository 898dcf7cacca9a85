<html>
<head><title>欢迎</title></head>
<body>
<p>欢迎使用。请从左侧菜单选择功能。</p>
</body>
</html>
