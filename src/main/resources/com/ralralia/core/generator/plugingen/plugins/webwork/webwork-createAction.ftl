<#assign kind="form" act=table.variableName + "_save"><#include "_page.ftl">
