<#-- 我的查询: 新建/删除走简单查询的条件页; 每行的修改按查询的种类(组合查询的显示字段带 $$类名$$)走简单或组合查询的条件页 -->
<#assign detail = detail!"advanceQueryTerm">
<#assign rowDetails = []>
<#list resultList.items as q><#assign rowDetails = rowDetails + [((q.search.showFields)!"")?contains("$$")?string("complexQueryTerm", "advanceQueryTerm")]></#list>
<#include "/list.ftl">
