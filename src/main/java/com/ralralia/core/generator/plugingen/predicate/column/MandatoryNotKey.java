/*
 * And composite of NotKey and the not-nullable Mandatory test, built once; this Mandatory is the
 * column package class, not the relation one.
 */
package com.ralralia.core.generator.plugingen.predicate.column;

import com.ralralia.core.generator.plugingen.predicate.basic.And;

import org.apache.commons.collections.Predicate;

public class MandatoryNotKey extends And{

	private static final Predicate _instance = new MandatoryNotKey();
	
	protected MandatoryNotKey() {
		add(NotKey.getInstance());
		add(Mandatory.getInstance());
	}

	public static Predicate getInstance(){
		return _instance;
	}

}
