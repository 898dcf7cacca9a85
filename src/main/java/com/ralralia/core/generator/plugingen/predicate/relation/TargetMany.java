/*
 * Relationship-role predicate that is true when the role's target side is many; TargetOne returns
 * the opposite for every role.
 */
package com.ralralia.core.generator.plugingen.predicate.relation;

import com.ralralia.core.generator.plugingen.RelationshipRole;

import org.apache.commons.collections.Predicate;

public class TargetMany extends RelationshipRolePredicate {

	private static final Predicate _instance = new TargetMany();
	
	public boolean evaluate(RelationshipRole relationship) {
		return relationship.isTargetMany();
	}
	
	public static Predicate getInstance(){
		return _instance;
	}

}
