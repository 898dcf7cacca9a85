<#assign kind="list" act=table.variableName><#include "_page.ftl">
