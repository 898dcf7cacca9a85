/*
 * Replaces a user's password with the encrypted form of the submitted one. setUserId loads the
 * user through the user service when the parameter is bound, so the service must be set first.
 * execute then encrypts the password field and saves the user; any failure prints the trace and
 * returns ERROR.
 */
package com.ralralia.user.webwork.action;

import com.ralralia.core.util.Encrypt;
import com.ralralia.core.webwork.action.ProtectedDetailAction;
import com.ralralia.user.domain.User;
import com.ralralia.user.service.IUserService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ResetPasswordAction extends ProtectedDetailAction
{
	private static final Log log = LogFactory.getLog(OperationAction.class);
	private IUserService userService;
	private String password;
	private Integer userId;
	private User user;

	public String execute()
	{
		try
		{
			// Only the output of Encrypt.encryptString is written to the user.
			user.setPassword(Encrypt.encryptString(password));
			userService.update(user);
			return SUCCESS;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return ERROR;
		}
	}

	public void setUserService(IUserService userService)
	{
		this.userService = userService;
	}

	public IUserService getUserService()
	{
		return userService;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public void setUserId(Integer userid)
	{
		this.userId = userid;
		user = (User) userService.getEntityObjectById(userId);
	}

	public Integer getUserId()
	{
		return userId;
	}

	public Class getPersistentClass()
	{
		return User.class;
	}
}
