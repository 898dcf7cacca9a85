package com.ralralia.user.service;

import com.ralralia.user.domain.WebUser;

import java.util.List;

public interface IWebSimpleUserService {

    /**
     * 获得用户的基本信息。用户的角色和权限在单独的service中访问。给WEB服务用。
     * 
     * @param loginName String
     * @return WebUser
     */
    public WebUser getUser(String loginName);
    public WebUser getUserByName(String userName);
    /**
     * 获得机构用户
     * 
     * @param orgId：所属机构ID
     * @return List
     */
    public List getAllUserByOrg(Integer orgId);
    
    public List getAllUserByAllSubOrg(Integer orgId);
    
}
