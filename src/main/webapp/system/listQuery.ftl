<#-- 我的查询: 新建/修改/删除走简单查询的条件页 -->
<#assign detail = "advanceQueryTerm">
<#include "/list.ftl">
