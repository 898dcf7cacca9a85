/*
 * WebWork detail action that assigns function-and-operation pairs to one Permission, chosen by
 * permId. view fills opList with every Operation id and name, then pages through the permission's
 * existing FunctionPermission rows joined with function and operation names. save reads a
 * comma-separated list of function ids from selectFunc and a list of operation ids from selectOp.
 * It creates one FunctionPermission for each pair the permission does not already hold. opService
 * must be injected through setOperationService before view runs.
 */
package com.ralralia.user.webwork.action;

import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.ProtectedDetailAction;
import com.ralralia.system.service.IFunctionService;
import com.ralralia.user.domain.FunctionPermission;
import com.ralralia.user.domain.Operation;
import com.ralralia.user.domain.Permission;
import com.ralralia.user.service.IOperationService;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FuncPermAction extends ProtectedDetailAction {
  private static final Log log = LogFactory.getLog(FuncPermAction.class); 
   
   private Permission perm;
   
   private IFunctionService funcService;
   
   private IOperationService opService;
   
   private Integer permId;
   
   /**
    * Filled by view in the order opService.findAll returns. It is never cleared, so a repeated
    * view on the same instance only overwrites entries with equal ids.
    */
   private Map opList = new LinkedHashMap();
   
   private PaginationSupport menuFuncList; 
   
   private String selectFunc;
   
   private List selectOp;
   
   private List selectMenuPerm;
   	
   public void setPermId(Integer permId){
     this.permId = permId;
   }
   
   public Integer getPermId(){
     return this.permId;
   }
   
   public String view() {
        try {
          	//取出所有的OP
        	List opTempList = opService.findAll();  
        	Iterator iter1 = opTempList.iterator();
        	while(iter1.hasNext()){
        		Operation op = (Operation)iter1.next();
        		opList.put(op.getId(),op.getName()); 
        	}
            //取出已经有的funcid
            String queryString ="select menuPerm.id,func.name,op.name from FunctionPermission as menuPerm ";
            queryString += "join menuPerm.perm as perm ,Function as func, ";
            queryString += "Operation as op ";
            queryString += "where op.id= menuPerm.opid and func.id = menuPerm.functionid ";
            queryString += "and perm.id=" + permId + " order by menuPerm.id desc";
            
            // Each row of the page holds the FunctionPermission id, the function name and the
            // operation name, highest id first.
            menuFuncList = coreService.find(queryString, getPageNum());

            return SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
            return ERROR;
        }
    }
   
   public String save() {
       try {
           perm = (Permission) coreService.getEntityObjectById(Permission.class,permId);
           
           String queryString = " from FunctionPermission as menuPerm ";
           
           queryString += "where perm.id=" + permId + " order by menuPerm.id desc";
           List currentMenuFuncList = coreService.find(queryString);
           
           // Maps each function id to the operation ids it already has, each followed by a bar.
           // For example, function 5 with rows for ops 3 and 1 becomes "3|1|".
           Map currentMenuMap = new LinkedHashMap();
           for(int i = 0 ;i<currentMenuFuncList.size();i ++){
        	   FunctionPermission funcPerm = (FunctionPermission)currentMenuFuncList.get(i);
        	   
        	   String opIdTemp =(String)currentMenuMap.get(funcPerm.getFunctionid());
        	   if(opIdTemp!=null){
        		   currentMenuMap.put(funcPerm.getFunctionid(),opIdTemp + funcPerm.getOpid() + "|");
        	   }else{
        		   currentMenuMap.put(funcPerm.getFunctionid(),funcPerm.getOpid() + "|"); 
        	   }
           }
           
           // When either selection is missing or empty, nothing is saved and the result is still
           // SUCCESS.
           if (selectFunc == null || selectOp == null ||selectFunc.equalsIgnoreCase("") || selectOp.size()<=0 ) {
        	   return SUCCESS;
           } else {
        	   // Each token must parse as an Integer; a blank or non-numeric token throws, and
        	   // save returns ERROR.
        	   StringTokenizer st = new StringTokenizer(selectFunc,",");
        	   while(st.hasMoreTokens()){
        		   String tempFunc = st.nextToken();
        		   Integer funcId = new Integer(tempFunc);
        		   Iterator opIter = selectOp.iterator();
        		   while(opIter.hasNext()){
        			   String opId = (String)opIter.next();
        			   String opStr=(String)currentMenuMap.get(funcId);
        			   // Prefixing a bar makes only whole ids match. With "3|1|" the test string
        			   // is "|3|1|", so op 1 finds "|1|" and is skipped, while op 11 finds no
        			   // "|11|" and is saved. A function with no entry in the map gets a row for
        			   // every selected op.
        			   if(currentMenuMap.get(funcId)!=null && (currentMenuMap.get(funcId)==null 
        					   	|| ("|" + opStr).indexOf("|" + opId + "|")>=0)){           			   
        				   continue;
        			   }else{
        		  		   FunctionPermission menuPerm = new FunctionPermission();
        		  		   menuPerm.setFunctionid(funcId);
        		  		   menuPerm.setOpid(new Integer(opId));
        		  		   // The new row is linked from both sides, added to the permission and
        		  		   // pointed back at it, before being saved.
        		  		   perm.addFuncPerm(menuPerm);
        		  		   menuPerm.setPerm(perm);
        		           coreService.save(menuPerm);
        			   }
        		   }
        	   } 
        	   
        	   return SUCCESS;
           }          
       } catch (Exception e) {
           e.printStackTrace();
           return ERROR;
       }
   }
    
  public IFunctionService getFunctionService(){
  	return this.funcService;
  }
  
  public void setFunctionService(IFunctionService service){
  	this.funcService = service;
  }
  
  public IOperationService getOperationService(){
  	return this.opService;
  }
  
  public void setOperationService(IOperationService service){
  	this.opService = service;
  }
  
  public Map getOpList(){
  	return this.opList;
  }
  
  public void setSelectFunc(String func){
  	this.selectFunc = func;
  }
  
  public void setSelectOp(List op){
  	this.selectOp = op;
  }
  
  public void setSelectMenuPerm(List permList){
  		this.selectMenuPerm = permList;
  }  

  public PaginationSupport getMenuFuncList() {
    return menuFuncList;
}
  
  public Class getPersistentClass() {
    return FunctionPermission.class;
  }

}
