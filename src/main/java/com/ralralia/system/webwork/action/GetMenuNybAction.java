/*
 * Menu data for the session user: execute loads a flat list of leaf functions under parentMenuId,
 * and topMenu loads header menus as a map together with the user name and the current time. The
 * user comes from the session key "_USER_LOGIN_"; template paths come from the frame path of the
 * style stored under "_USER_STYLE_". Both action methods print exceptions and return "error".
 */
package com.ralralia.system.webwork.action;

import com.opensymphony.xwork.ActionContext;
import com.ralralia.core.security.SecurityService;
import com.ralralia.core.webwork.action.BaseAction;
import com.ralralia.system.domain.Style;
import com.ralralia.user.domain.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * <p>Description: 读入菜单功能</p>
 * 
 */
public class GetMenuNybAction extends BaseAction {
	private static final Log log=LogFactory.getLog(GetMenuNybAction.class);
	private SecurityService _service;
	/**
	 * A Map despite its name, filled by findAllTopSecondFunctionList in topMenu.
	 */
	private Map topFuncList;
	private List funcList;
	private String userName;
	private String loginTime;
	private Integer parentMenuId;

	public String execute() {
		try {
			User currentUser = (User) ActionContext.getContext().getSession()
					.get("_USER_LOGIN_");
			// parentMenuId is passed as bound from the request, with no default when it is absent.
			funcList = _service.findAllLeafFunctionList(currentUser,parentMenuId);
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
			topFuncList = _service.findAllTopSecondFunctionList(currentUser);
			userName = currentUser.getName();// 获取登录用户
			Date currentDate = new Date();
			// 获取当前登录时间
			SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The time is when topMenu ran, formatted as "yyyy-MM-dd HH:mm:ss".
			loginTime = fm.format(currentDate);
			return "success";
		} catch (Exception ex) {
			ex.printStackTrace();
			return "error";
		}
	}

	public List getFuncList() {
		return funcList;
	}

	public Map getTopFuncList() {
		return topFuncList;
	}

	public String getMenuPath() {
		Style style = (Style) ActionContext.getContext().getSession().get(
				"_USER_STYLE_");
		return style.getFramePath() + "/menu.ftl";
	}

	public String getTopMenuPath() {
		Style style = (Style) ActionContext.getContext().getSession().get(
				"_USER_STYLE_");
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

}
