/*
 * Accepts a role only when its relation is one-to-one and not many-to-many, its target is not
 * many, and the role's own column maps are empty.
 */
package com.ralralia.core.generator.plugingen.plugins.hibernate.predicate.relation;

import com.ralralia.core.generator.plugingen.ColumnMap;
import com.ralralia.core.generator.plugingen.RelationshipRole;
import com.ralralia.core.generator.plugingen.predicate.relation.RelationshipRolePredicate;

import org.apache.commons.collections.Predicate;

/**
 * One-to-One关联角色：本身是OneToOne的关系，同时是被指关系，则表示在本对象中加入外键
 * 
 */
public class TargetOneToOneFkRoles extends RelationshipRolePredicate {
	public boolean evaluate(RelationshipRole role) {
		boolean result = false;

		if (!(role.getRelation().isOne2One())  || 
				role.getRelation().isMany2Many() || role.isTargetMany()) {
			return false;
		}

		// These are the role's own maps, not the target role's: an empty array returns true, while
		// one or more maps fall through to return false.
		ColumnMap[] columnMaps = role.getColumnMaps();
		
		//必须有外键
		if(columnMaps.length <=0){
			return result = true;
		}

		return result;
	}

	public static Predicate getInstance() {
		return _instance;
	}

	private static final Predicate _instance = new TargetOneToOneFkRoles();
}
