package com.ralralia.user.service;

import com.ralralia.user.domain.WebOrg;

import java.util.List;

/**
 * Org service interface.
 * 
 */
public interface IWebOrgService {
    /**
     * 保存或更新机构信息
     */
    public Integer saveOrg(WebOrg webOrg);
    public Boolean updateOrg(WebOrg webOrg);
    
    /**
     * 删除机构信息
     * 
     */
    public Boolean deleteOrg(Integer orgId);
 
    /**
     * 通过机构名称获得机构的基本信息。
     * 
     * @param orgName String
     * @return WebOrg
     */
    public WebOrg getOrgByName(String orgName);
    
    public WebOrg getOrg(Integer orgId);
    
    /**
     * 获得机构的下级所有机构
     * 
     * @param fid：父机构ID
     * @return List of WebOrg
     */
    public List getChildOrgList(Integer fid);

}
