/*
 * Loads one page of child organisations under parentId for display. The framework sets parentId,
 * backId and the org service, then calls execute, and the view reads the result through
 * getOrgList, which is null until execute has run.
 */
package com.ralralia.user.webwork.action;

import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.BaseAction;
import com.ralralia.user.service.IOrgService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListUserOrgAction extends BaseAction
{
	private static final Log log = LogFactory.getLog(ListUserOrgAction.class);
	private IOrgService service;
	private PaginationSupport orgResult;
	/**
	 * Defaults to 0, so a request without parentId asks the service for the children of id 0.
	 */
	private Integer parentId = new Integer(0);
	private Integer backId = new Integer(0);

	public String execute()
	{
		try
		{
			orgResult = service.getChildOrgOwnList(parentId, this.getPageNum());
			return SUCCESS;
		}
		catch (Exception e)
		{
			// Any exception from the service is printed and mapped to ERROR, and orgResult keeps
			// its previous value.
			e.printStackTrace();
			return ERROR;
		}
	}

	public Integer getParentId()
	{
		return parentId;
	}

	public void setParentId(Integer parentId)
	{
		this.parentId = parentId;
	}

	public Integer getBackId()
	{
		return backId;
	}

	public void setBackId(Integer backId)
	{
		this.backId = backId;
	}

	public IOrgService getOrgService()
	{
		return service;
	}

	public void setOrgService(IOrgService service)
	{
		this.service = service;
	}

	public PaginationSupport getOrgList()
	{
		return orgResult;
	}
}
