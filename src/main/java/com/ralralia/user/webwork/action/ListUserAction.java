/*
 * Supplies one organisation's paginated user list to the shared list flow in ProtectedListAction,
 * which asks this class for its table name, entity class and first page. The request sets orgId,
 * and the user service must be injected before getInitResult runs.
 */
package com.ralralia.user.webwork.action;

import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.ProtectedListAction;
import com.ralralia.user.domain.User;
import com.ralralia.user.service.IUserService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListUserAction extends ProtectedListAction
{
	private static final Log log = LogFactory.getLog(ListUserAction.class);
	private static final String TABLE_NAME = "u_user";
	private IUserService service;
	private Integer orgId;//传入参数
	private Integer backId;

	public String getTableName()
	{
		return TABLE_NAME;
	}

	public Class getPersistentClass()
	{
		return User.class;
	}

	/**
	 * Pages the users of the organisation in orgId, using the current page number held by the base
	 * class.
	 */
	public PaginationSupport getInitResult()
	{
		return service.getAllUserByOrg(orgId,getPageNum());
	}

	public Integer getOrgId()
	{
		return orgId;
	}

	public void setOrgId(Integer orgId)
	{
		this.orgId = orgId;
	}

	public Integer getBackId()
	{
		return backId;
	}

	public void setBackId(Integer backId)
	{
		this.backId = backId;
	}

	public IUserService getUserService()
	{
		return service;
	}

	public void setUserService(IUserService service)
	{
		this.service = service;
	}

}
