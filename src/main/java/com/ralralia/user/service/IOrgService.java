/*
 * Saves and updates organisations, lists child organisations in paged or full form, and removes
 * organisations.
 */
package com.ralralia.user.service;

import com.ralralia.core.service.ICoreService;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.user.domain.Org;

import java.io.Serializable;
import java.util.List;

public interface IOrgService extends ICoreService {
    public void saveOrg(Org org);
    public void updateOrg(Org org);
    
    public PaginationSupport getChildOrgList(Serializable fid, int pageNum); 
    public PaginationSupport getChildOrgOwnList(Serializable fid, int pageNum); 
    public List getChildOrgList(Serializable fid);
    public List getChildOrgOwnList(Serializable fid);    
    /**
     * The shown implementation returns a two-element list: the child organisations first, then the
     * users of the given organisation.
     */
    public List getChildOrgUserList(Serializable fid);
    
    public boolean removeOrg(Org org);
    
    /**
     * Returns false when any organisation in the list still has users in its subtree, and then
     * nothing is removed.
     */
    public boolean batchRemoveOrg(List deleteList) ;
}
