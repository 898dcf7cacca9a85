package com.ralralia.core.rule.impl;

import com.ralralia.core.rule.RuleBaseLoader;
import com.ralralia.core.rule.RuleBaseManager;
import com.ralralia.core.rule.RuleTemplate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.drools.WorkingMemory;

public class RuleTemplateImpl implements RuleTemplate {

	private RuleBaseManager ruleManager = new RuleBaseManager();
	private WorkingMemory wm;
	/**
	 * Passed to assertObject, so objects are asserted as non-dynamic.
	 */
	private boolean dynamic = false;

	public void setRuleBaseLoader(RuleBaseLoader loader) {
		ruleManager.setRuleBaseLoader(loader);
	}

	public List executeRules(List vo, String ruleGroup) throws Exception {
		Iterator iter = vo.iterator();
		// Getting the working memory loads the rule base on the first call. It is kept in a local
		// variable, so calls from several threads each use their own working memory.
		WorkingMemory wm = ruleManager.getWorkingMemory(ruleGroup);
		while (iter.hasNext()) {
			Object  rTemp = iter.next();
			// Null elements are skipped, so a null single object asserts nothing.
			if (rTemp == null) {
				continue;
			}
			wm.assertObject(rTemp, dynamic);
		}
		wm.fireAllRules();
		// Returns whatever the working memory holds, not just the objects passed in.
		return wm.getObjects();
	}

	public List executeRules(List vo) throws Exception {
		return executeRules(vo, null);
	}

	public List executeRules(Object vo, String ruleGroup) throws Exception {
		List tempList = new ArrayList();
		tempList.add(vo);
		return executeRules(tempList, ruleGroup);
	}

	public List executeRules(Object vo) throws Exception {
		return executeRules(vo, null);
	}

}
