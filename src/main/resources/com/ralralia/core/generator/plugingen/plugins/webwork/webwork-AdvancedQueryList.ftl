<#assign kind="list" act="view" + table.className + "Query"><#include "_page.ftl">
