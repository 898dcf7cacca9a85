<#assign kind="list" act=table.variableName + "QueryDetail"><#include "_page.ftl">
