/*
 * Lets an administrator reset another user's password: the user is found by login name, the new
 * password is passed through Encrypt.encryptString, and the user is saved through the user
 * service.
 */
package com.ralralia.user.webwork.action;

import com.ralralia.core.util.Encrypt;
import com.ralralia.core.webwork.action.ProtectedDetailAction;
import com.ralralia.user.domain.User;
import com.ralralia.user.service.IUserService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SetUserPasswordActionByAdmin extends ProtectedDetailAction {

	private static final Log log = LogFactory
			.getLog(SetUserPasswordActionByAdmin.class);
	private IUserService userService;
	private String newPassword;
	private String userLogName;

	/**
	 * Names User as the entity class for the base detail action.
	 */
	public Class getPersistentClass() {
		return User.class;
	}

	public String save() {
		try {
			User currentUser = userService.getUser(userLogName);
			// An unknown login name changes nothing and still returns SUCCESS.
			if (currentUser != null) {
			currentUser.setPassword(Encrypt
								.encryptString(newPassword));
			userService.update(currentUser);
			}
			return SUCCESS;
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR;
		}
	}

	public void setUserService(IUserService userService) {
		this.userService = userService;
	}

	public IUserService getUserService() {
		return userService;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public void setUserLogName(String userLogName) {
		this.userLogName = userLogName;
	}
}
