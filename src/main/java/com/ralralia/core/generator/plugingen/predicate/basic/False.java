/*
 * Rejects every object, null included.
 */
package com.ralralia.core.generator.plugingen.predicate.basic;

public class False extends AttributePredicate {

    public boolean evaluate(Object object) {
        return false;
    }
}
