<#assign kind="form" act="list" + table.className + "Query"><#include "_page.ftl">
