/*
 * Lets the logged-in user choose a start page and opens it: execute builds the menu, save stores
 * the chosen function id, and get turns that id into a link. Each method reads the User kept under
 * session key "_USER_LOGIN_" and returns ERROR on any exception, including a missing session user.
 */
package com.ralralia.user.webwork.action;

import com.opensymphony.xwork.ActionContext;
import com.ralralia.core.security.SecurityService;
import com.ralralia.core.webwork.action.BaseAction;
import com.ralralia.system.domain.Function;
import com.ralralia.system.domain.Style;
import com.ralralia.user.domain.User;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SetUserPageAction extends BaseAction {

	private static final Log log = LogFactory.getLog(SetUserPageAction.class);
	private SecurityService _service;
	private Integer userPage;
	private Integer curPage;

	private Map funcList;
	private Set mainFuncSet;
	private int pageNum = 1;

	private static int PAGESIZE = 2;
	private String pageLink;

	public String save() {
		try {
			User currentUser = 
				(User)ActionContext.getContext().getSession().get(
						"_USER_LOGIN_");
			// The session copy is set first, so execute and get see the new page without reloading
			// the user.
			currentUser.setUserPage(userPage);
			// A copy loaded by id is what gets updated; the session object itself is never passed
			// to update.
			User dataUser = (User) coreService.getEntityObjectById(User.class, currentUser.getId());
			dataUser.setUserPage(userPage);
			coreService.update(dataUser);
			return SUCCESS;
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR;
		}
	}

	public String execute() {
		try {
			User currentUser = 
				(User)ActionContext.getContext().getSession().get(
						"_USER_LOGIN_");
			curPage = currentUser.getUserPage();
			// A user with no stored page reports 0 as curPage.
			if(curPage == null)
				curPage = new Integer(0);
			//得到一个 key为 主菜单项  value 为对应子功能列表的map
			Map tempList = _service.findAllFunctionList(currentUser);
			if(tempList.size()>0){
				//得到主菜单项集合
				mainFuncSet = tempList.keySet();
				//LinkedHashMap 以put进时的顺序显示map
				Iterator iter = mainFuncSet.iterator();
				funcList = new LinkedHashMap();
				while(iter.hasNext()){
					Function func = (Function)iter.next();
					// Keys become function names, in the order the key set yields them; two
					// functions with the same name collapse into one entry, and the later one
					// wins.
					funcList.put(func.getName() ,tempList.get(func));
				}
				return SUCCESS;
			}
			// An empty function map yields INPUT and leaves funcList and mainFuncSet unset.
			return INPUT;
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR;
		}
	}
	
	public String get(){
		try {
			User currentUser = 
				(User)ActionContext.getContext().getSession().get(
						"_USER_LOGIN_");
			curPage = currentUser.getUserPage();
			if(curPage != null){
					Function func = (Function)coreService.getEntityObjectById(
					Function.class,curPage);
					pageLink = func.getLink();
					// The function id is appended as funcCode: link "a.do" with id 5 gives
					// "a.do?funcCode=5", while "a.do?x=1" gives "a.do?x=1&funcCode=5".
					if(pageLink.indexOf("?")>=0){
						pageLink += "&funcCode=" + func.getId();
					}else{
						pageLink += "?funcCode=" + func.getId();
					}
			}else{
				//用户没有录入该项，显示默认的欢迎页面
				Style style = (Style)ActionContext.getContext().getSession().get("_USER_STYLE_");
				// Without a stored page, the link points to welcomePage.ftl under the frame path
				// of the style kept in the session.
				pageLink = "../" + style.getFramePath() + "/welcomePage.ftl";
			}
			return SUCCESS;
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR;
		}
	}

	/**
	 * @param userPage
	 *            the userPage to set
	 */
	public void setUserPage(Integer userPage) {
		this.userPage = userPage;
	}

	/**
	 * @return Returns the curPage.
	 */
	public Integer getCurPage() {
		return curPage;
	}
	/**
	 * @return Returns the pageLink.
	 */
	public String getPageLink() {
		return pageLink;
	}
	/**
	 * @return Returns the funcList.
	 */
	public Map getFuncList() {
		return funcList;
	}

	/**
	 * @return Returns the mainFuncSet.
	 */
	public Set getMainFuncSet() {
		return mainFuncSet;
	}

	public SecurityService getSecurityService() {
		return _service;
	}

	public void setSecurityService(SecurityService service) {
		_service = service;
	}

}
