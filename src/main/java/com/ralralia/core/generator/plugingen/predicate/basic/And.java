/*
 * Holds only when every child holds, stopping at the first child that fails; with no children it
 * returns true.
 */
package com.ralralia.core.generator.plugingen.predicate.basic;

import java.util.Iterator;

import org.apache.commons.collections.Predicate;

public class And extends CompositePredicate {

	public boolean evaluate(Object object) {
		Iterator it = getChildren();

		while (it.hasNext()) {
			Predicate child = (Predicate) it.next();

			if (!child.evaluate(object)) {
				return false;
			}
		}

		return true;
	}
}
