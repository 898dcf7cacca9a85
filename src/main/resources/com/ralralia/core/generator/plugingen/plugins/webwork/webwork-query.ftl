<#assign kind="form" act=table.variableName + "Query"><#include "_page.ftl">
