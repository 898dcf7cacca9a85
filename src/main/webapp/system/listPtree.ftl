<#-- 岗位机构单元: 每个单元可进入它的下级 -->
<#assign links = [["下级", "listPtree.action?funcCode=" + (funcCode!25)?c + "&amp;positionId=" + (positionId!0)?c + "&amp;parentId="]]>
<#include "/list.ftl">
