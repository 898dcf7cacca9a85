<#assign kind="list" act=table.variableName + "InLine"><#include "_page.ftl">
