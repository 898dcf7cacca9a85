<#assign kind="view" act=table.variableName + "Query"><#include "_page.ftl">
