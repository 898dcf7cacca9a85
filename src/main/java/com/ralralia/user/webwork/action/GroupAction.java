/*
 * Detail action for Group entities whose update persists the submitted group through coreService,
 * except when its name equals "false" ignoring case.
 */
package com.ralralia.user.webwork.action;

import com.ralralia.core.webwork.action.ProtectedDetailAction;
import com.ralralia.user.domain.Group;

public class GroupAction extends ProtectedDetailAction {

	public Class getPersistentClass() {
	    return Group.class;
	}
	
	public Group getGroup(){
		return (Group)this.getEntity();
	}
	
	public void setGroup(Group group){
		this.setEntity(group);
	}
    
    /**
     * The skipped case still returns SUCCESS. A group with a null name throws inside the try and
     * yields ERROR.
     */
    @Override	
	public String update() {
	    try {
	      // a group named "false" is never updated
	      if(getGroup().getName().equalsIgnoreCase("false")){
	    	  
	      } else {
	    	  coreService.update(getGroup());
	      }
	      return SUCCESS;
	    } catch (Exception e) {
	      e.printStackTrace();
	      return ERROR;
	    }
	  }

}
