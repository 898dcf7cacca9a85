/*
 * Lists the available styles one page at a time and stores the one a user picks. save sets the
 * style id on the session User and on the user reloaded by id, then saves the reloaded one;
 * execute fetches one page of Style records. Both return ERROR on any exception.
 */
package com.ralralia.user.webwork.action;

import com.opensymphony.xwork.ActionContext;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.BaseAction;
import com.ralralia.system.domain.Style;
import com.ralralia.user.domain.User;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SetUserStyleAction extends BaseAction {

	private static final Log log = LogFactory.getLog(SetUserStyleAction.class);
	private Integer userStyle;
	private PaginationSupport styleResult;
	private static int PAGESIZE = 2;

	public String save() {
		try {
			User currentUser = 
				(User)ActionContext.getContext().getSession().get(
						"_USER_LOGIN_");
			currentUser.setStyle(userStyle);
			User dataUser = (User) coreService.getEntityObjectById(User.class, currentUser.getId());
			dataUser.setStyle(userStyle);
			coreService.update(dataUser);
			return SUCCESS;
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR;
		}
	}

	public String execute() {
		try {
			// The page number comes from getPageNum in BaseAction, with two styles per page.
			styleResult = coreService.findAll(Style.class, 
					getPageNum(), PAGESIZE);
			return SUCCESS;
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR;
		}
	}

	/**
	 * @param userStyle
	 *            the userStyle to set
	 */
	public void setUserStyle(Integer userStyle) {
		this.userStyle = userStyle;
	}

	/**
	 * Exposed as styleList, so views use that name, not styleResult.
	 */
	public PaginationSupport getStyleList() {
		return styleResult;
	}
}
