package com.ralralia.core.generator.plugingen.predicate.basic;

import org.apache.commons.collections.Predicate;

/**
 * 生成器中各谓词的基类
 */
public abstract class AttributePredicate implements Predicate {
}
