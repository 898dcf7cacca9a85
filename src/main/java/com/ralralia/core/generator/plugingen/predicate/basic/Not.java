/*
 * Negates exactly one child. add throws IllegalStateException once a child exists, and evaluate
 * throws it when no child has been added; otherwise evaluate returns the opposite of the child's
 * result.
 */
package com.ralralia.core.generator.plugingen.predicate.basic;

import org.apache.commons.collections.Predicate;

public class Not extends CompositePredicate {

    @Override
    public void add(Predicate child) {
        if (getChildren().hasNext()) {
            throw new IllegalStateException("Only one subpredicate allowed for not");
        }

        super.add(child);
    }

    public boolean evaluate(Object object) {
        if (!getChildren().hasNext()) {
            throw new IllegalStateException("not requires one subpredicate");
        }

        Predicate child = (Predicate) getChildren().next();
        return !child.evaluate(object);
    }
}
