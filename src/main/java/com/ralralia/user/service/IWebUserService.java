package com.ralralia.user.service;

import com.ralralia.user.domain.WebUser;

import java.util.List;

/**
 * User service interface.
 * 
 */
public interface IWebUserService {

    /**
     * 获得用户的基本信息。用户的角色和权限在单独的service中访问。给WEB服务用。
     * 
     * @param loginName String
     * @return WebUser
     */
    public WebUser getUser(String loginName);
    /**
     * 获得用户的基本信息。用户的角色和权限在单独的service中访问。
     * 
     * @param userName String
     * @return WebUser
     */
    public WebUser getUserByName(String userName);
    
    /**
     * 保存用户信息
     */
    public Integer saveUser(WebUser webUser);
    
    public Boolean updateUser(WebUser webUser);
   
    /**
     * 删除用户信息
     * 
     */
    public void deleteUser(Integer userId);
 
    /**
     * 获得机构用户
     * 
     * @param orgId：所属机构ID
     * @return List
     */
    public List getAllUserByOrg(Integer orgId);
    
    public List getAllUserByAllSubOrg(Integer orgId);
    
    /**
     * 根据帐号密码验证用户信息
     * 
     * @return String 成功时为"成功登录", 失败时为空串
     */
    public String login(String loginName,String password);

}
