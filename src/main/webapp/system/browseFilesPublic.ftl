<#-- 文件浏览: 根目录下某目录的文件(每页30个), 按名称/大小/时间排序, 按名称搜索; 勾选的文件打包下载(download) -->
<#assign fc = (funcCode!36)?c>
<#assign q = "browseFilesPublic_browse.action?funcCode=" + fc + "&amp;filePath=" + (filePath!"")?url("UTF-8")>
<#if searchText??><#assign q = q + "&amp;searchText=" + searchText?url("UTF-8")></#if>
<#assign dir = (orderType == "asc")?string("desc", "asc")>
<html>
<head><title>文件浏览</title></head>
<body>
<form method="get" action="browseFilesPublic_browse.action">
<input type="hidden" name="funcCode" value="${fc}">搜索文件名 <input name="searchText" value="${searchText!}"> <input type="submit" value="搜索">
</form>
<p>目录: /${filePath!}<#if (filePath!"") != ""><#assign i = filePath?last_index_of("/")><#if (i < 0)><#assign i = 0></#if> <a href="browseFilesPublic_browse.action?funcCode=${fc}&amp;filePath=${filePath?substring(0, i)?url("UTF-8")}">上级目录</a></#if></p>
<form method="post" action="download.action" onsubmit="var v='';for(var i=0;i&lt;this.s.length;i++)if(this.s[i].checked)v+=this.s[i].value+'|';this.selectValue.value=v;">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="filePath" value="${filePath!}"><input type="hidden" name="selectValue">
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>&nbsp;</th><th><a href="${q}&amp;orderName=filename&amp;orderType=${dir}">名称</a></th><th><a href="${q}&amp;orderName=filesize&amp;orderType=${dir}">大小</a></th><th><a href="${q}&amp;orderName=filemod&amp;orderType=${dir}">修改时间</a></th></tr>
<#list fileList![] as f>
<tr><td><input type="checkbox" name="s" value="${f_index}"></td>
<td><#if f.directory><a href="browseFilesPublic_browse.action?funcCode=${fc}&amp;filePath=${f.filePath?url("UTF-8")}">${f.fileName}/</a><#else>${f.fileName}</#if></td><td>${f.fileSize?c}</td><td>${f.lastModified}</td></tr>
</#list>
</table>
<input type="submit" value="打包下载">
</form>
<#if (pageMax > 1)><div class="pages">第 ${pageNum} 页：<#list 1..pageMax as p><a href="${q}&amp;orderName=${orderName}&amp;orderType=${orderType}&amp;pageNum=${p}">${p}</a> </#list></div></#if>
</body>
</html>
