/*
 * Column predicate that is true when the column reports itself as a primary key; NotKey places
 * this shared instance in its Or.
 */
package com.ralralia.core.generator.plugingen.predicate.column;

import com.ralralia.core.generator.plugingen.Column;

import org.apache.commons.collections.Predicate;

public class PrimaryKey extends ColumnPredicate {

	private static final Predicate _instance = new PrimaryKey();
	
	public boolean evaluate(Column column) {
		return column.isPk();
	}

	public static Predicate getInstance(){
		return _instance;
	}
	
}
