<#assign kind="view" act="list" + table.className><#include "_page.ftl">
