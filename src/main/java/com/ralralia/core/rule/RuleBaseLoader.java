/*
 * Contract for building a Drools RuleBase; implementations may throw any Exception.
 */
package com.ralralia.core.rule;

import org.drools.RuleBase;

public interface RuleBaseLoader {

	public RuleBase loadRuleBase() throws Exception;

}
