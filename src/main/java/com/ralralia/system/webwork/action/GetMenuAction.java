/*
 * Builds menu data for the user stored in the session under "_USER_LOGIN_" and exposes it to the
 * views through getters. execute settles the parent menu id, loads that menu, and regroups the
 * security service's map so each top function's name keys what the service mapped to it. topMenu
 * and topMenuByRoleId fill the header list, the user name and a formatted current time, by user or
 * by the session's current role. getMenuPath and getTopMenuPath choose templates under the frame
 * path of the session style.
 */
package com.ralralia.system.webwork.action;

import com.opensymphony.xwork.ActionContext;
import com.ralralia.core.security.SecurityService;
import com.ralralia.core.webwork.action.BaseAction;
import com.ralralia.system.domain.Function;
import com.ralralia.system.domain.Style;
import com.ralralia.user.domain.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * <p>Description: 读入菜单功能</p>
 * 
 */
public class GetMenuAction extends BaseAction {
	private Set mainFuncSet;
	private static final Log log=LogFactory.getLog(GetMenuAction.class);
	private SecurityService _service;
	/**
	 * Keyed by function name in the iteration order of the service map's keys; values are whatever
	 * the service mapped to each function.
	 */
	private Map funcList;
	private List topFuncList;
	private String userName;
	private String loginTime;
	private Integer parentMenuId;
	private Function parentMenu;

	/** 获得当前用户在父菜单下的菜单，按菜单名称分组
	 * @return string
	 */
	public String execute() {
		try {
			User currentUser = (User) ActionContext.getContext().getSession()
					.get("_USER_LOGIN_");
			//未指定父菜单时，取当前用户的根菜单
			if(parentMenuId==null){
				String hql=" select func.seq from Function func where func.level>2 order by func.seq ";
				List levelList=coreService.find(hql);
				if(levelList!=null){
					parentMenuId=_service.getRootMenu(currentUser);
				}
			}
			// If no id was found, parentMenu stays null and the service is still called with a
			// null parent id.
			if(parentMenuId!=null){
				parentMenu=(Function)coreService.getEntityObjectById(Function.class,parentMenuId);
			}
			Map tempList = _service.findAllFunctionList(currentUser,parentMenuId);
			// An empty result leaves mainFuncSet and funcList unassigned.
			if(tempList.size()>0){
				mainFuncSet=tempList.keySet();
				Iterator iter=mainFuncSet.iterator();
				// LinkedHashMap keeps the service's order; two functions with the same name share
				// one key, and the later one's value replaces the earlier.
				funcList = new LinkedHashMap();
				while(iter.hasNext()){
					Function func=(Function)iter.next();
					funcList.put(func.getName(),tempList.get(func));
				}
			}
			return "success";
		} catch (Exception ex) {
			ex.printStackTrace();
			return "error";
		}
	}

	public String topMenu() {
		try {
			User currentUser = (User) ActionContext.getContext().getSession()
					.get("_USER_LOGIN_");
			topFuncList = _service.findAllTopFunctionList(currentUser);
			userName = currentUser.getName();// 获取登录用户
			Date currentDate = new Date();
			// 获取当前登录时间
			SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Records the moment this action ran, e.g. "2000-01-31 09:05:00" in this pattern.
			loginTime = fm.format(currentDate);
			return "success";
		} catch (Exception ex) {
			ex.printStackTrace();
			return "error";
		}
	}
	
	/**
	 * Header data by the role id string stored in the session under "currentRoleId"; with no
	 * try/catch, a missing user or failing service throws instead of returning "error".
	 */
	public String topMenuByRoleId() {
			User currentUser = (User) ActionContext.getContext().getSession()
					.get("_USER_LOGIN_");
			String current_roleId = (String) ActionContext.getContext().getSession()
					.get("currentRoleId");
			topFuncList = _service.findAllTopFunctionList(current_roleId);
			userName = currentUser.getName();// 获取登录用户
			Date currentDate = new Date();
			// 获取当前登录时间
			SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			loginTime = fm.format(currentDate);
			return "success";
	}
	public Map getFuncList() {
		return funcList;
	}

	public List getTopFuncList() {
		return topFuncList;
	}

	public String getMenuPath() {
		Style style = (Style) ActionContext.getContext().getSession().get(
				"_USER_STYLE_");
		// The Style is read from the session key "_USER_STYLE_"; its frame path plus "/menu.ftl"
		// names the side-menu template.
		return style.getFramePath() + "/menu.ftl";
	}

	public String getTopMenuPath() {
		Style style = (Style) ActionContext.getContext().getSession().get(
				"_USER_STYLE_");
		// Same style lookup as getMenuPath, with "/head.ftl" for the header template.
		return style.getFramePath() + "/head.ftl";
	}

	public SecurityService getSecurityService() {
		return _service;
	}

	public void setSecurityService(SecurityService service) {
		_service = service;
	}

	public String getUserName() {
		return userName;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public Integer getParentMenuId() {
		return parentMenuId;
	}

	public void setParentMenuId(Integer parentMenuId) {
		this.parentMenuId = parentMenuId;
	}

	public Set getMainFuncSet() {
		return mainFuncSet;
	}

	public void setMainFuncSet(Set mainFuncSet) {
		this.mainFuncSet = mainFuncSet;
	}

	public Function getParentMenu() {
		return parentMenu;
	}

}
