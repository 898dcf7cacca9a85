<#-- 字典项选择(字典项表): 点选有效的字典项, 回填打开者表单的字段或调用其JS方法 -->
<html>
<head><title>选择${dict.name}</title>
<script>
function pick(v, n) {
<#if function??>	opener.${function}(v, n);
<#else>	opener.document.forms["${formName!}"].elements["${fieldName!}"].value = v;
</#if>	window.close();
}
</script>
</head>
<body>
<ul><#list dict.itemSet as i><#if i.state == "1"><li><a href="javascript:pick('${i.value?js_string}', '${i.name?js_string}')">${i.name}</a> (${i.value})</li></#if></#list></ul>
</body>
</html>
