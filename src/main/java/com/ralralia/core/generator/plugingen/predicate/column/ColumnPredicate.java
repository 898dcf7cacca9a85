/*
 * Base class for column tests that subclasses extend by implementing only the Column overload of
 * evaluate.
 */
package com.ralralia.core.generator.plugingen.predicate.column;

import com.ralralia.core.generator.plugingen.Column;
import com.ralralia.core.generator.plugingen.predicate.basic.AttributePredicate;

public abstract class ColumnPredicate extends AttributePredicate{

	/**
	 * The final Object overload casts and delegates, so anything other than a Column, such as a
	 * RelationshipRole, throws ClassCastException here.
	 */
	public final boolean evaluate(Object column) {
		return evaluate((Column)column);
	}
	
	public abstract boolean evaluate(Column column);

}
