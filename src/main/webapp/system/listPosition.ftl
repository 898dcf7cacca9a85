<#-- 岗位: 每个岗位可进入它的机构单元 -->
<#assign links = [["机构单元", "listPtree.action?funcCode=" + (funcCode!25)?c + "&amp;positionId="]]>
<#include "/list.ftl">
