<#-- 功能: 每个功能可进入它的下级功能 -->
<#assign links = [["下级", "listFunction.action?funcCode=" + (funcCode!23)?c + "&amp;parentId="]]>
<#include "/list.ftl">
