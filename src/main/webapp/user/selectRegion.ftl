<#-- 区域选择: 会话中记下 shareCatalog/type, 选中的区域回填到调用页的表单 -->
<html>
<head><title>选择区域</title></head>
<body>
<p>表单 ${formName!} 字段 ${fieldName!}/${fieldId!} 目录 ${Session.shareCatalog!} 类型 ${Session.shareCatalogType!}</p>
<a href="region_list.action?funcCode=13&amp;parentId=0">区域树</a>
</body>
</html>
