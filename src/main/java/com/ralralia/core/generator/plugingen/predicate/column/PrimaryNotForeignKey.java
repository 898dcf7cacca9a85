/*
 * Column predicate for primary-key columns that are not also foreign keys.
 */
package com.ralralia.core.generator.plugingen.predicate.column;

import com.ralralia.core.generator.plugingen.Column;

import org.apache.commons.collections.Predicate;

public class PrimaryNotForeignKey extends ColumnPredicate {

	private static final Predicate _instance = new PrimaryNotForeignKey();
	
	public boolean evaluate(Column column) {
		// For example, isPk true with isFk true gives false, and isPk true with isFk false gives
		// true.
		if(column.isPk() && !column.isFk())
			return true;
		return false;
	}

	public static Predicate getInstance(){
		return _instance;
	}

}
