package com.ralralia.core.generator.plugingen.predicate.basic;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import org.apache.commons.collections.Predicate;

/**
 * A base class for composite predicates.
 *
 * @see And
 * @see Not
 * @see Or
 */
public abstract class CompositePredicate extends AttributePredicate {

    /**
     * Created lazily on first add or read, so a composite with no children simply iterates
     * nothing; insertion order is kept.
     */
    private Collection _children;  // of Predicate

    public void add(Predicate predicate) {
        if (_children == null) {
            _children = new LinkedList();
        }

        _children.add(predicate);
    }

    /**
     * Returns a fresh iterator on each call, starting from the first child.
     */
    protected Iterator getChildren() {
        if (_children == null) {
            _children = new LinkedList();
        }

        return _children.iterator();
    }
}
