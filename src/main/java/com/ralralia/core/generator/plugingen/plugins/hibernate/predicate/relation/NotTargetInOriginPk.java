/*
 * Negates the shared TargetInOriginPk instance, so a role passes exactly when that predicate
 * rejects it, including many-to-many, many-target and roles without column maps.
 */
package com.ralralia.core.generator.plugingen.plugins.hibernate.predicate.relation;

import com.ralralia.core.generator.plugingen.RelationshipRole;
import com.ralralia.core.generator.plugingen.predicate.relation.RelationshipRolePredicate;

import org.apache.commons.collections.Predicate;

/**
 * 外键不在主键中。
 * 
 */
public class NotTargetInOriginPk extends RelationshipRolePredicate {
	public boolean evaluate(RelationshipRole role) {
		return !TargetInOriginPk.getInstance().evaluate(role);
	}

	public static Predicate getInstance() {
		return _instance;
	}

	private static final Predicate _instance = new NotTargetInOriginPk();
}
