<html>
<head><title>错误</title></head>
<body>
<p class="error">操作失败。</p>
<#if (actionErrors?size > 0)><ul><#list actionErrors as e><li>${e}</li></#list></ul></#if>
<p><a href="javascript:history.back()">返回</a></p>
</body>
</html>
