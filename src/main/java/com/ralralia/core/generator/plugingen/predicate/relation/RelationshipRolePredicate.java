/*
 * Base class for relationship-role tests: the final Object overload casts to RelationshipRole and
 * delegates, so passing a Column throws ClassCastException.
 */
package com.ralralia.core.generator.plugingen.predicate.relation;

import com.ralralia.core.generator.plugingen.RelationshipRole;
import com.ralralia.core.generator.plugingen.predicate.basic.AttributePredicate;

public abstract class RelationshipRolePredicate extends AttributePredicate{

	public final boolean evaluate(Object relationship) {
		return evaluate((RelationshipRole)relationship);
	}
	
	public abstract boolean evaluate(RelationshipRole role);
}
