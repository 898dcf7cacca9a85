<html>
<head><title>未登录</title></head>
<body>
<p class="nosession">尚未登录或会话已过期。</p>
</body>
</html>
