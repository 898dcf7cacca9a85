/*
 * Turns one foreign key into a pair of linked roles and adds one to each table's role list.
 */
package com.ralralia.core.generator.plugingen;

import java.util.HashSet;
import java.util.Set;

/**
 * 由一个外键得出的关联, 在两张表上各加一个角色。
 * 外键字段恰为引用表的主键时是一对一, 否则是多对一; 只由外键读出的关联不会是多对多。
 */
public class Relation {
	private boolean one2One;

	public Relation(Table pkTable, Table fkTable, ColumnMap[] columnMaps) {
		Set fkColumns = new HashSet();
		boolean mandatory = false;
		for (int i = 0; i < columnMaps.length; i++) {
			Column column = fkTable.getColumn(columnMaps[i].getForeignKey());
			fkColumns.add(column);
			// Mandatory as soon as any one foreign-key column is not nullable.
			mandatory |= !column.isNullable();
		}
		Set pkColumns = new HashSet();
		for (Object column : fkTable.getColumns()) {
			if (((Column) column).isPk()) {
				pkColumns.add(column);
			}
		}
		// One-to-one only when the foreign-key columns are exactly the referencing table's primary
		// key, e.g. a detail table keyed by emp_id that also references emp; a composite key
		// covered only in part stays many-to-one. Column equality here is identity, which works
		// because both sets come from fkTable.
		one2One = fkColumns.equals(pkColumns);
		// 主键一方的角色带字段映射, 外键一方的角色不带
		RelationshipRole pkRole = new RelationshipRole(this, pkTable, columnMaps, !one2One, false);
		RelationshipRole fkRole = new RelationshipRole(this, fkTable, new ColumnMap[0], false, mandatory);
		pkRole.targetRole = fkRole;
		fkRole.targetRole = pkRole;
		pkTable.getRelationshipRoles().add(pkRole);
		fkTable.getRelationshipRoles().add(fkRole);
	}

	public boolean isOne2One() {
		return one2One;
	}

	public boolean isMany2Many() {
		// Always false.
		return false;
	}
}
