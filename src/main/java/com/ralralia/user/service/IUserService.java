/*
 * Extends the core service with user lookups keyed by login name or by organisation, in list and
 * paged forms.
 */
package com.ralralia.user.service;

import com.ralralia.core.service.ICoreService;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.user.domain.Org;
import com.ralralia.user.domain.User;

import java.util.List;

public interface IUserService extends ICoreService {
	
	/**
	 * 根据登录名获得用户
	 */
	public User getUser(String logName);
	
	/**
	 * 获得机构用户
	 */
	public List getAllUserByOrg(Org org);
	
	/**
	 * Takes the organisation id rather than an Org, plus a page number, and returns a page instead
	 * of the full list.
	 */
	public PaginationSupport getAllUserByOrg(Integer orgId, int pageNum);
	
	/**
	 * 获得机构及其所有下级机构的用户
	 */
	public List getAllUserByAllSubOrg(Org org);
}
