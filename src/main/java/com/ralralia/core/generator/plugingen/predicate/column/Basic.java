/*
 * Column predicate that places the shared ForeignKey test inside the basic Not composite; its one
 * instance is built when the class initializes.
 */
package com.ralralia.core.generator.plugingen.predicate.column;

import com.ralralia.core.generator.plugingen.predicate.basic.Not;

import org.apache.commons.collections.Predicate;

public class Basic extends Not {

	private static final Predicate _instance = new Basic();
	
	protected Basic(){
		add(ForeignKey.getInstance());
	}
	
	public static Predicate getInstance(){
		return _instance;
	}

}
