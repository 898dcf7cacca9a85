/*
 * Caches a rule base obtained from its loader and hands out a fresh Drools working memory for each
 * request, optionally focused on a rule group.
 */
package com.ralralia.core.rule;

import org.drools.RuleBase;
import org.drools.WorkingMemory;

public class RuleBaseManager { 
    private RuleBaseLoader loader;
    private RuleBase ruleBase;


    public void setRuleBaseLoader(RuleBaseLoader loader) {            
        this.loader = loader;
    }


    public WorkingMemory getWorkingMemory(String ruleGroup) throws Exception { 
    	
        // The rule base is loaded only on the first call, so a loader set later is ignored, and a
        // missing loader gives NullPointerException.
        if(ruleBase==null) {
            ruleBase = loader.loadRuleBase(); 
        }

        WorkingMemory wm = ruleBase.newWorkingMemory();
        
        if(!(ruleGroup==null || ruleGroup.equals(""))) {
            wm.setFocus(ruleGroup);
        }

        return wm;
    }


    public WorkingMemory getWorkingMemory() throws Exception { 

        return getWorkingMemory(null);
    }

}
