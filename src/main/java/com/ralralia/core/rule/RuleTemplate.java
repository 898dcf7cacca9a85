package com.ralralia.core.rule;

import java.util.List;

/**
 * Runs rules over one object or a list of objects, optionally within a rule group, and returns a
 * list.
 */
public interface RuleTemplate  { 

   public List executeRules(List vo, String ruleGroup) throws Exception;
    
    public List executeRules(List vo) throws Exception;
   
    public List executeRules(Object vo,String ruleGroup) throws Exception;
   
    public List executeRules(Object vo) throws Exception;

}
