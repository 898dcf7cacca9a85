/*
 * Implements the user lookups by running named queries through the inherited findByNamedQuery,
 * with User declared as the persistent class.
 */
package com.ralralia.user.service.impl;

import com.ralralia.core.service.impl.CoreServiceImpl;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.user.domain.Org;
import com.ralralia.user.domain.User;
import com.ralralia.user.service.IUserService;

import java.util.List;

public class UserServiceDefaultImpl extends CoreServiceImpl implements IUserService {

	public Class getPersistentClass() {
		return User.class;
	}
	
	public User getUser(String logName) {
		User result = null;
		List userList = findByNamedQuery("findUserByLoginName", logName);
		// A user is returned only when exactly one row matches; zero matches and several matches
		// both give null.
		if (userList != null && userList.size() == 1) {
			result = (User) userList.get(0);
		}
		
		return result;
	}
	
	public List getAllUserByOrg(Org org) {
		// The id is read from org before the query runs, so a null org throws
		// NullPointerException.
		return findByNamedQuery("findAllUserByOrg", org.getId());
	}
	
	public PaginationSupport getAllUserByOrg(Integer orgId, int pageNum) {
		return findByNamedQuery("findAllUserByOrg", orgId, pageNum);
	}
	
	public List getAllUserByAllSubOrg(Org org) {
		return findByNamedQuery("findAllUserByAllSubOrg", org.getId());
	}
}
