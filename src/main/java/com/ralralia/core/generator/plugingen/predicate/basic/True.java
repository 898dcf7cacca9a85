/*
 * Accepts every object, null included.
 */
package com.ralralia.core.generator.plugingen.predicate.basic;

public class True extends AttributePredicate {

    public boolean evaluate(Object object) {
        return true;
    }
}
