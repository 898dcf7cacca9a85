/*
 * Serves the department cascade for the complex query page. execute looks up the logged-in user's
 * organization, takes its code and asks searchstateService for the child departments under
 * dictionary number dictnumber, leaving them in userList for the view. selectChildDept answers a
 * separate request by writing text straight to the response instead of returning a result name.
 */
package com.ralralia.system.webwork.action;

import com.opensymphony.webwork.ServletActionContext;
import com.opensymphony.xwork.ActionContext;
import com.ralralia.core.webwork.action.ProtectedDetailAction;
import com.ralralia.system.service.ISearchstateService;
import com.ralralia.user.domain.Org;
import com.ralralia.user.domain.User;
import com.ralralia.user.service.IOrgService;

import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 实现连级菜单
 *
 */
public class ComplexAdvanceQueryGetDeptAction extends ProtectedDetailAction {
	
	private static final Log log = LogFactory.getLog(ComplexAdvanceQueryGetDeptAction.class);
	
	private IOrgService orgService;
    private ISearchstateService searchstateService;
	/**
	 * Dictionary number passed to each of the three lookups in this action.
	 */
	public static final Integer dictnumber=new Integer(8);
    private List userList;
    private int tempId;
    private String fieldName;
    private String fieldValue;
    
	public Class getPersistentClass() {
		return null;
	}  
    
    public String execute() {
    	
        try {
        	User user = (User) ActionContext.getContext().getSession().get("_USER_LOGIN_");
        	// The org is reloaded through orgService, so its code comes from the stored record and
        	// not from the user object kept in the session.
        	Org xian=(Org) orgService.getEntityObjectById(user.getOrg().getId());
        	String deptid = xian.getBm();
            userList = searchstateService.getChildDept(deptid,dictnumber);
            return SUCCESS;
        } catch (Exception e) {
        	e.printStackTrace();
        	return ERROR;
        }
    }
    
    public void selectChildDept() throws Exception{
    	HttpServletResponse response = ServletActionContext.getResponse();
        response.setContentType("text/html;charset=utf-8");
        PrintWriter pw = response.getWriter();
        String text="";
        
        List xianlist=null;
        // tempId 1 takes every item of the dictionary; any other value asks the service for the
        // items belonging to that id.
        if(tempId==1)
        	xianlist = this.dictService.getDictItems(dictnumber,null,null);
        else
            xianlist = this.searchstateService.getXianByShengId(tempId,dictnumber);
        
        // The service turns the item list into the response text; the writer is closed after
        // printing, so nothing more can be written to this response.
        text = this.searchstateService.gexianByXianList(xianlist);
        pw.print(text);
        pw.close();
    }
    
    public void setOrgService(IOrgService orgService) {
		this.orgService = orgService;
	}    
    public IOrgService getOrgService() {
		return orgService;
	}

	public void setSearchstateService(ISearchstateService searchstateService) {
		this.searchstateService = searchstateService;
	}    
    public ISearchstateService getSearchstateService() {
		return searchstateService;
	}

	public List getUserList() {
		return userList;
	}
	public void setUserList(List userList) {
		this.userList = userList;
	}

	public int getTempId() {
		return tempId;
	}
	public void setTempId(int tempId) {
		this.tempId = tempId;
	}

	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldValue() {
		return fieldValue;
	}
	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}


}
