/*
 * Relationship-role predicate that is true when the target side is not many, so exactly one of
 * TargetOne and TargetMany holds for any role.
 */
package com.ralralia.core.generator.plugingen.predicate.relation;

import com.ralralia.core.generator.plugingen.RelationshipRole;

import org.apache.commons.collections.Predicate;

public class TargetOne extends RelationshipRolePredicate {

	private static final Predicate _instance = new TargetOne();
		
	public boolean evaluate(RelationshipRole relationship) {
		return !relationship.isTargetMany();
	}
	
	public static Predicate getInstance(){
		return _instance;
	}

}
