<#assign kind="view" act="list" + table.className + "Query"><#include "_page.ftl">
