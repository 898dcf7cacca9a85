/*
 * Column predicate that is true when the column reports that it is indexed, exposed as one shared
 * instance through getInstance.
 */
package com.ralralia.core.generator.plugingen.predicate.column;

import com.ralralia.core.generator.plugingen.Column;

import org.apache.commons.collections.Predicate;

public class Indexed extends ColumnPredicate {

	private static final Predicate _instance = new Indexed();	
	
	public boolean evaluate(Column column) {
		return column.isIndexed();
	}

	public static Predicate getInstance(){
		return _instance;
	}
	
}
