/*
 * Holds as soon as any child holds, checking children in the order they were added; with no
 * children it returns false.
 */
package com.ralralia.core.generator.plugingen.predicate.basic;

import java.util.Iterator;

import org.apache.commons.collections.Predicate;

public class Or extends CompositePredicate {

    public boolean evaluate(Object object) {
        Iterator it = getChildren();

        while (it.hasNext()) {
            Predicate child = (Predicate) it.next();

            if (child.evaluate(object)) {
                return true;
            }
        }

        return false;
    }
}
