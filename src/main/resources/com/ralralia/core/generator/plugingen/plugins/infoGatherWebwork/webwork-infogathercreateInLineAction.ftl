<#assign kind="form" act=table.variableName + "InLine_save"><#include "_page.ftl">
