/*
 * Compiles rule files against DSL mappings, where each property key names a DSL resource and its
 * value a pattern of rule files.
 */
package com.ralralia.core.rule.impl;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Iterator;
import java.util.Properties;

import org.drools.RuleBase;
import org.drools.compiler.PackageBuilder;
import org.springframework.core.io.Resource;

public class DslRuleBaseLoader extends AbstractRuleBaseLoader {

	private Properties mappings;
	
	/**
	 * This overloads the array setter rather than overriding it; loadRuleBase reads only these
	 * mappings.
	 */
	public void setRuleFiles(Properties props) {
		this.mappings = props;
	}

	public RuleBase loadRuleBase() throws Exception {		
		for (Iterator iter = mappings.keySet().iterator(); iter.hasNext();) {
			PackageBuilder builder = new PackageBuilder();	
			String key = (String) iter.next();
			Resource[] resources = getResources(mappings.getProperty(key));
			for (int i = 0; i < resources.length; i++) {
				// The key is resolved relative to this class's package unless it starts with "/",
				// and it is reopened per rule file because the finally closes it.
				Reader dsl = new InputStreamReader(getClass().getResourceAsStream(key), "UTF-8");
				Reader source = new InputStreamReader(resources[i].getInputStream(), "UTF-8");
				try {
					builder.addPackageFromDrl(source, dsl);
				} finally {
					source.close();
					dsl.close();
				}
			}
			// One package per key goes into the inherited rule base, so repeated calls keep adding
			// to the same instance.
			ruleBase.addPackage(builder.getPackage());
		}
		return ruleBase;
	}

}
