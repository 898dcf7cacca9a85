<#assign kind="update" act=table.variableName + "_update"><#include "_page.ftl">
