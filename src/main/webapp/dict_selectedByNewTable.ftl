<#-- 字典项选择(字典自己的表): 点选顶层字典项(getDictMap), 回填打开者表单的字段或调用其JS方法 -->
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
<#assign items = action.getDictMap(dict.abbr)>
<ul><#list items?keys as v><#assign n = items?values[v_index]><li><a href="javascript:pick('${v?string?js_string}', '${n?js_string}')">${n}</a> (${v})</li></#list></ul>
</body>
</html>
