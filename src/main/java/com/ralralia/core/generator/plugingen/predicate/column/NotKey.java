/*
 * Column predicate built as a Not composite around an Or of the shared PrimaryKey and ForeignKey
 * tests.
 */
package com.ralralia.core.generator.plugingen.predicate.column;

import com.ralralia.core.generator.plugingen.predicate.basic.Not;
import com.ralralia.core.generator.plugingen.predicate.basic.Or;

import org.apache.commons.collections.Predicate;

public class NotKey extends Not {

	private static final Predicate _instance = new NotKey();

	protected NotKey() {
		// The Or is created here and never shared; it holds both key tests, so the Not receives a
		// single operand.
		Or isKey = new Or();
		isKey.add(PrimaryKey.getInstance());
		isKey.add(ForeignKey.getInstance());
		add(isKey);
	}

	public static Predicate getInstance() {
		return _instance;
	}
}
