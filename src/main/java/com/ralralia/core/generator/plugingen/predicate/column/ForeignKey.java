/*
 * Column predicate that is true exactly when the column reports itself as a foreign key; Basic and
 * NotKey reuse this shared instance.
 */
package com.ralralia.core.generator.plugingen.predicate.column;

import com.ralralia.core.generator.plugingen.Column;

import org.apache.commons.collections.Predicate;

public class ForeignKey extends ColumnPredicate {

	private static final Predicate _instance = new ForeignKey();

	
	public boolean evaluate(Column column) {
		return column.isFk();
	}

	public static Predicate getInstance(){
		return _instance;
	}
	
}
