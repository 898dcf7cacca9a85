<#-- 组合查询列表: 新建/删除走组合查询的条件页, 每行的修改同我的查询 -->
<#assign detail = "complexQueryTerm">
<#include "/system/listQuery.ftl">
