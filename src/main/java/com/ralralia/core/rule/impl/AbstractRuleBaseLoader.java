/*
 * Base rule-base loader that turns configured path patterns into Spring resources, which
 * subclasses compile into a Drools rule base.
 */
package com.ralralia.core.rule.impl;

import com.ralralia.core.rule.RuleBaseLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.drools.RuleBase;
import org.drools.RuleBaseFactory;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternResolver;

public abstract class AbstractRuleBaseLoader implements RuleBaseLoader {

	/**
	 * Created with each loader; DslRuleBaseLoader adds its packages to this instance.
	 */
	RuleBase ruleBase = RuleBaseFactory.newRuleBase();

	protected String [] ruleFiles;

	/**
	 * Uses the concrete subclass's class loader, so classpath patterns resolve where that class
	 * was loaded.
	 */
	protected ResourcePatternResolver resovler = new PathMatchingResourcePatternResolver(getClass().getClassLoader());
	
	public void setRuleFiles(String [] ruleFiles) {
		this.ruleFiles = ruleFiles;
	}

	public Resource[] getRuleFiles(String [] files) throws Exception {
		 List resourceList = new ArrayList();
		 for (int i =0;i<files.length;i++){
			 Resource[] resources = getResources(files[i]);
			 resourceList.addAll(Arrays.asList(resources));
		 }
		 return (Resource[])resourceList.toArray(new Resource[0]);
	}

	public Resource[] getResources(String file) throws Exception {
		return resovler.getResources(file);
	}

}
