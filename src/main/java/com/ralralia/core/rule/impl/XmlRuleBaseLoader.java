/*
 * Builds a new Drools rule base on each call from the matched resources, compiling each one as an
 * XML rule package.
 */
package com.ralralia.core.rule.impl;

import java.io.InputStreamReader;
import java.io.Reader;

import org.drools.RuleBase;
import org.drools.RuleBaseFactory;
import org.drools.compiler.PackageBuilder;
import org.springframework.core.io.Resource;

public class XmlRuleBaseLoader extends AbstractRuleBaseLoader {

	public RuleBase loadRuleBase() throws Exception {
		RuleBase ruleBase = RuleBaseFactory.newRuleBase();
		Resource [] resource = getRuleFiles(ruleFiles);
		for (int i = 0; i < resource.length; i++) {
			 PackageBuilder builder = new PackageBuilder();
			 // Each file gets its own builder and UTF-8 reader, closed in finally so that a parse
			 // failure does not leave it open.
			 Reader source = new InputStreamReader(resource[i].getInputStream(), "UTF-8");
			 try {
				 builder.addPackageFromXml(source);
			 } finally {
				 source.close();
			 }
			 ruleBase.addPackage(builder.getPackage());
		}
		return ruleBase;
	}

}
