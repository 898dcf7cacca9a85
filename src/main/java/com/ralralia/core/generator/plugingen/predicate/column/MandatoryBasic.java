/*
 * And composite that pairs Basic with the not-nullable Mandatory test, added in that order; one
 * instance is built at class initialization.
 */
package com.ralralia.core.generator.plugingen.predicate.column;

import com.ralralia.core.generator.plugingen.predicate.basic.And;

import org.apache.commons.collections.Predicate;

public class MandatoryBasic extends And{

	private static final Predicate _instance = new MandatoryBasic();
	
	protected MandatoryBasic() {
		add(Basic.getInstance());
		add(Mandatory.getInstance());
	}

	public static Predicate getInstance(){
		return _instance;
	}

}
