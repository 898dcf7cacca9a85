<#-- 组合查询列表: 新建/修改/删除走组合查询的条件页 -->
<#assign detail = "complexQueryTerm">
<#include "/list.ftl">
