<#assign kind="list" act=table.variableName + "InLineQueryDetail"><#include "_page.ftl">
