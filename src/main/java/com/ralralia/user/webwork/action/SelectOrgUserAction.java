/*
 * Prepares an organisation-and-user picker for the children of parentId. execute asks the org
 * service for a two-element list, with child organisations at index 0 and users at index 1. For
 * each child organisation it builds a string of all user ids in it and its sub-organisations, so
 * resultList lines up one-to-one with childDeptList. Both services must be injected before execute
 * runs.
 */
package com.ralralia.user.webwork.action;

import com.ralralia.core.webwork.action.ProtectedDetailAction;
import com.ralralia.user.domain.Org;
import com.ralralia.user.domain.User;
import com.ralralia.user.service.IOrgService;
import com.ralralia.user.service.IUserService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SelectOrgUserAction extends ProtectedDetailAction
{
	private static final Log log = LogFactory.getLog(SelectOrgUserAction.class);
	private IOrgService orgService;
	private IUserService userService;
	private List childDeptList;
	private List userList;
	private List resultList;
	private Integer parentId = new Integer(0);

	public String execute()
	{
		// resultList is recreated on each call, so a failure part-way leaves only the strings
		// built so far.
		resultList = new ArrayList();
		try
		{
			List childOrgUserList = orgService.getChildOrgUserList(parentId);
			childDeptList = (List) childOrgUserList.get(0);
			for (Iterator iter = childDeptList.iterator(); iter.hasNext();)
			{
				Org org = (Org) iter.next();
				resultList.add(getAllUserValue(org.getId()));
			}
			userList = (List) childOrgUserList.get(1);
			return SUCCESS;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return ERROR;
		}
	}

	public void setChildDeptList(List childDeptList)
	{
		this.childDeptList = childDeptList;
	}

	public List getChildDeptList()
	{
		return childDeptList;
	}

	public void setUserList(List userList)
	{
		this.userList = userList;
	}

	public List getUserList()
	{
		return userList;
	}

	/**
	 * @param resultList The resultList to set.
	 */
	public void setResultList(List resultList)
	{
		this.resultList = resultList;
	}

	/**
	 * @return Returns the resultList.
	 */
	public List getResultList()
	{
		return resultList;
	}

	/**
	 * Joins user ids with a "|" after each one, so users 3 and 8 give "3|8|" and an organisation
	 * with no users gives "". The organisation is loaded by id and passed to the service, which
	 * gathers users across its sub-organisations.
	 */
	public String getAllUserValue(Serializable orgId)
	{
		String value = "";
		List userList = userService.getAllUserByAllSubOrg((Org) orgService.getEntityObjectById(orgId));
		for (Iterator iter = userList.iterator(); iter.hasNext();)
		{
			User user = (User) iter.next();
			value += user.getId() + "|";
		}
		return value;
	}

	public IOrgService getOrgService()
	{
		return orgService;
	}

	public void setOrgService(IOrgService service)
	{
		this.orgService = service;
	}

	public IUserService getUserService()
	{
		return userService;
	}

	public void setUserService(IUserService service)
	{
		this.userService = service;
	}

	public Class getPersistentClass()
	{
		return Org.class;
	}

	/**
	 * @param parentId The parentId to set.
	 */
	public void setParentId(Integer parentId)
	{
		this.parentId = parentId;
	}

	/**
	 * @return Returns the parentId.
	 */
	public Integer getParentId()
	{
		return parentId;
	}
}
