<#assign kind="update" act=table.variableName + "InLine_update"><#include "_page.ftl">
