/*
 * Builds a new Drools rule base on each call by compiling every resource matched by the configured
 * patterns as a DRL package.
 */
package com.ralralia.core.rule.impl;

import java.io.InputStreamReader;
import java.io.Reader;

import org.drools.RuleBase;
import org.drools.RuleBaseFactory;
import org.drools.compiler.PackageBuilder;
import org.springframework.core.io.Resource;

public class DrlRuleBaseLoader extends AbstractRuleBaseLoader {

	public RuleBase loadRuleBase() throws Exception {
		RuleBase ruleBase = RuleBaseFactory.newRuleBase();
		Resource[]  resources = getRuleFiles(ruleFiles);
		for (int i = 0; i < resources.length; i++) {
			PackageBuilder builder = new PackageBuilder();
			// Each file is read as UTF-8 with its own builder; the finally closes the reader even
			// when parsing throws.
			Reader source = new InputStreamReader(resources[i].getInputStream(), "UTF-8");
			try {
				builder.addPackageFromDrl(source);
			} finally {
				source.close();
			}
			org.drools.rule.Package pkg = builder.getPackage();
			ruleBase.addPackage(pkg);
		}
		return ruleBase;
	}

}
