<#-- 映射: 单字段主键映射为id(兼作外键时由程序给值), 多字段主键为composite-id; 外键给出的关联只读, 外键字段由其属性写入 -->
<#assign pks = []><#list table.columns as c><#if c.column.pk><#assign pks = pks + [c]></#if></#list>
<?xml version="1.0" encoding="UTF-8"?>
<!DOCTYPE hibernate-mapping PUBLIC "-//Hibernate/Hibernate Mapping DTD 3.0//EN" "http://hibernate.sourceforge.net/hibernate-mapping-3.0.dtd">
<hibernate-mapping package="${plugin.parameter.domainPackageName}">
	<class name="${table.className}" table="${table.sqlName}">
<#if pks?size == 1>
		<id name="id" column="${pks[0].column.sqlName}">
			<generator class="<#if pks[0].column.fk>assigned<#else>native</#if>"/>
		</id>
<#else>
		<composite-id>
<#list pks as c>
			<key-property name="${c.variableName}" column="${c.column.sqlName}"/>
</#list>
		</composite-id>
</#if>
<#list table.columns as c><#if !c.column.pk>
		<property name="${c.variableName}" column="${c.column.sqlName}"/>
</#if></#list>
<#list table.table.relationshipRoles as role><#if role.targetRole.columnMaps?size != 0><#assign target = plugin.getJavaTable(role.targetRole.origin)>
		<many-to-one name="${target.variableName}" class="${target.className}" insert="false" update="false"><#list role.targetRole.columnMaps as m><column name="${m.foreignKey}"/></#list></many-to-one>
</#if></#list>
	</class>
</hibernate-mapping>
