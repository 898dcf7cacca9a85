/*
 * Relationship-role predicate that is true when the role reports it is mandatory; it differs from
 * the column package's Mandatory, which tests nullability.
 */
package com.ralralia.core.generator.plugingen.predicate.relation;

import com.ralralia.core.generator.plugingen.RelationshipRole;

import org.apache.commons.collections.Predicate;

public class Mandatory extends RelationshipRolePredicate{

	private static final Predicate _instance = new Mandatory();
	
	public boolean evaluate(RelationshipRole role) {
		return role.isMandatory();
	}

	public static Predicate getInstance(){
		return _instance;
	}
}
