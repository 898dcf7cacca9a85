<#-- 领域类: 每个字段一个属性, 单字段主键即继承的id; 外键给出的关联各一个属性 -->
<#assign pks = []><#list table.columns as c><#if c.column.pk><#assign pks = pks + [c]></#if></#list>
<#macro property type name>

	public ${type} get${name?cap_first}() {
		return ${name};
	}

	public void set${name?cap_first}(${type} ${name}) {
		this.${name} = ${name};
	}
</#macro>
package ${plugin.parameter.domainPackageName};

import com.ralralia.core.domain.Entity;

public class ${table.className} extends Entity {
<#list table.columns as c><#if pks?size != 1 || !c.column.pk>
	private ${c.column.javaType} ${c.variableName};
</#if></#list>
<#list table.table.relationshipRoles as role><#if role.targetRole.columnMaps?size != 0><#assign target = plugin.getJavaTable(role.targetRole.origin)>
	private ${target.className} ${target.variableName};
</#if></#list>
<#list table.columns as c><#if pks?size != 1 || !c.column.pk><@property type=c.column.javaType name=c.variableName/><#elseif c.variableName != "id">

	public Integer get${c.variableName?cap_first}() {
		return getId();
	}

	public void set${c.variableName?cap_first}(Integer ${c.variableName}) {
		setId(${c.variableName});
	}
</#if></#list>
<#list table.table.relationshipRoles as role><#if role.targetRole.columnMaps?size != 0><#assign target = plugin.getJavaTable(role.targetRole.origin)>
<@property type=target.className name=target.variableName/>
</#if></#list>
}
