<#-- 区域: 新建(在上级 parentId 下)/修改表单, 保存、修改、删除的结果, 下级列表 -->
<#assign fc = (funcCode!13)?c>
<#assign actionName = req.servletPath?substring(1)?replace(".action", "")>
<html>
<head><title>区域</title></head>
<body>
<#if actionName == "region_list">
<ul><#list regionList as r><li><a href="region_list.action?funcCode=${fc}&amp;parentId=${r.id?c}">${r.name}</a> ${r.bm!} <a href="region.action?funcCode=${fc}&amp;regionId=${r.id?c}">修改</a></li></#list></ul>
<a href="region.action?funcCode=${fc}&amp;parentId=${parentId?c}">新建下级</a>
<#elseif actionName == "region_delete">
<p><#if region?? || selectRecord??>区域已删除。<#else>没有选择要删除的区域。</#if></p>
<#else>
<#if region??><#assign r = region><#else><#assign r = entity!></#if>
<#if actionName == "region_save"><p>区域已新增(${regionId?c})。</p><#elseif actionName == "region_update"><p>区域已修改。</p></#if>
<form method="post" action="<#if r.id??>region_update<#else>region_save</#if>.action">
<input type="hidden" name="funcCode" value="${fc}"><input type="hidden" name="opName" value="<#if r.id??>u<#else>a</#if>">
<#if r.id??><input type="hidden" name="regionId" value="${r.id?c}"><#else><input type="hidden" name="parentId" value="${parentId?c}"></#if>
名称 <input name="region.name" value="${r.name!}"> 编码 <input name="region.bm" value="${r.bm!}">
<input type="submit" value="保存">
</form>
<#if r.id??>
<a href="region_list.action?funcCode=${fc}&amp;parentId=${r.id?c}">下级区域</a> <a href="region.action?funcCode=${fc}&amp;parentId=${r.id?c}">新建下级</a>
<a href="region_delete.action?funcCode=${fc}&amp;opName=d&amp;regionId=${r.id?c}">删除</a>
</#if>
</#if>
<a href="region_list.action?funcCode=${fc}&amp;parentId=0">区域树</a> <a href="listRegion.action?funcCode=${fc}">区域列表</a>
<a href="selectRegion.action?funcCode=${fc}&amp;formName=f&amp;fieldName=region&amp;fieldId=regionId&amp;shareCatalog=region&amp;type=1">选择区域</a>
</body>
</html>
