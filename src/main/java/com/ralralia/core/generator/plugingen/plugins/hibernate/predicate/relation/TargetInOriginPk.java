/*
 * Accepts a relationship role only when every foreign-key column named in the target role's column
 * maps is a primary-key column of the origin entity.
 */
package com.ralralia.core.generator.plugingen.plugins.hibernate.predicate.relation;

import com.ralralia.core.generator.plugingen.Column;
import com.ralralia.core.generator.plugingen.ColumnMap;
import com.ralralia.core.generator.plugingen.RelationshipRole;
import com.ralralia.core.generator.plugingen.predicate.relation.RelationshipRolePredicate;

import org.apache.commons.collections.Predicate;

/**
 * 外键是主键的一部分.
 * 
 */
public class TargetInOriginPk extends RelationshipRolePredicate {
	public boolean evaluate(RelationshipRole role) {
		boolean result = false;

		// Many-to-many relations and roles whose target side is many are rejected before any
		// column is looked up.
		if (role.getRelation().isMany2Many() || role.isTargetMany()) {
			return false;
		}

		ColumnMap[] columnMaps = role.getTargetRole().getColumnMaps();
		// Null or empty column maps leave the result false; otherwise one non-key column is enough
		// to reject, e.g. maps to A (pk) and B (not pk) give false.
		if (columnMaps != null && columnMaps.length > 0) {
			result = true;
			for(int i=0;i<columnMaps.length;++i) {
				Column column = role.getOrigin().getColumn(columnMaps[i].getForeignKey());
				if (!(column.isPk())) {
					result = false;
					break;
				}
			}
		}
		return result;
	}

	public static Predicate getInstance() {
		return _instance;
	}

	private static final Predicate _instance = new TargetInOriginPk();
}
