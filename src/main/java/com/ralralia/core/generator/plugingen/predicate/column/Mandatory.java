/*
 * Column predicate that treats a column as mandatory when it is not nullable; MandatoryBasic and
 * MandatoryNotKey combine this shared instance.
 */
package com.ralralia.core.generator.plugingen.predicate.column;

import com.ralralia.core.generator.plugingen.Column;

import org.apache.commons.collections.Predicate;

public class Mandatory extends ColumnPredicate{

	private static final Predicate _instance = new Mandatory();
	
	public boolean evaluate(Column column) {
		return !column.isNullable();
	}

	public static Predicate getInstance(){
		return _instance;
	}

}
