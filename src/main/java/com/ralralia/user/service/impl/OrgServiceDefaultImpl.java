/*
 * Manages the organisation tree. A save first sets the tree level from the parent's level. Removal
 * is refused when the organisation or any descendant still has users, checked recursively through
 * getUsers and getChilds. Child listings come from named queries or HQL ordered by bm.
 * getChildOrgUserList also needs the injected userService to look up the organisation's users.
 */
package com.ralralia.user.service.impl;

import com.ralralia.core.service.impl.CoreServiceImpl;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.user.domain.Org;
import com.ralralia.user.service.IOrgService;
import com.ralralia.user.service.IUserService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrgServiceDefaultImpl extends CoreServiceImpl implements IOrgService {

    /**
     * {@inheritDoc}
     */
    public Class getPersistentClass() {
        return Org.class;
    }

    public void saveOrg(Org org) {
        // The level must be set before save, because process reads the parent's stored level.
        process(org);                
        save(org);
    }
    
    public void updateOrg(Org org) {
        update(org);
    }

     
    public PaginationSupport  getChildOrgList(Serializable fid, int pageNum) {
        return findByNamedQuery("findChildOrgList", fid, pageNum);
    }
    
    public PaginationSupport getChildOrgOwnList(Serializable fid, int pageNum) {
        // The named query binds the parent id to two parameters, so fid is passed twice.
        return findByNamedQuery("findChildOrgOwnList", new Serializable[] {fid,fid}, pageNum);
    }
    
    public List getChildOrgList(Serializable fid) {
        String hql = " from Org org where org.parent.id=" + fid + " order by org.bm";
        return find(hql);
    }

    public List getChildOrgOwnList(Serializable fid) {
        return findByNamedQuery("findChildOrgOwnList", new Serializable[] {fid,fid});
    }

    public List getChildOrgUserList(Serializable fid) {
        List childOrgList = getChildOrgList(fid);
        // Builds a transient Org that carries only the id, which is enough for the user lookup by
        // organisation.
        Org org = new Org();
        org.setId((Integer)fid);
        // A userService must have been injected through setUserService before this call.
        List userList = userService.getAllUserByOrg(org);
        
        List result = new ArrayList();
        // The caller gets the child organisation list at index 0 and the user list at index 1.
        result.add(childOrgList);
        result.add(userList);
        
        return result;
    }
    
    public boolean batchRemoveOrg(List deleteList)  {
        boolean result = true;
        
        List deleteResult = new ArrayList();
        Iterator iter = deleteList.iterator();
        
        while(iter.hasNext()) {
            Org deleteOrg = (Org)iter.next();
            // Returns at the first organisation with users in its subtree, so the whole batch is
            // rejected and none is removed.
            if(constainUser(deleteOrg)) {
                return false;
            } else {
                deleteResult.add(deleteOrg);
            }
        }
        // Still true at this point, because any failure has already returned above.
        if(result) {
            super.batchRemove(deleteResult);
        }
        return result;
    }
    
    public boolean removeOrg(Org org) {
        boolean result = true;
        
        if(constainUser(org)) {
            return false;
        } else {
            super.remove(org);
        }
        
        return result;
    }
    
    /**
     *  根据上级机构计算机构层级
     * @param o
     */
    private void process(Org o) {
        // A root organisation, one with no parent, gets level 0.
        Integer level = new Integer(0);
        if (o.getParent() != null) {
            Integer parentId = o.getParent().getId();
            Org parent =(Org) getEntityObjectById(Org.class,parentId);
            // One deeper than the parent, e.g. a parent at level 2 gives level 3; the parent is
            // reloaded by id so its stored level is used.
            level = new Integer(parent.getLevel().intValue()+1);
        }
        
        o.setLevel(level);
    }

    private String getLocBm(Org org) {
        String locBm = "";
        if(!org.getParent().getId().equals(new Integer(0)))
            locBm += getLocBm(org.getParent())+org.getLocbm();
        else {
            locBm = org.getLocbm();
        }
        return locBm;
    }

    
    private boolean constainUser(Org org) {
        // Checks this organisation's own users first, then searches the children depth-first and
        // stops at the first one that has users.
        if(org.getUsers().size()!=0) {
            return true;
        } else if(org.getChilds().size()!=0){
            Iterator iter = org.getChilds().iterator();
            while(iter.hasNext()) {
                Org child = (Org)iter.next();
                boolean userConstain = constainUser(child);
                if(userConstain) {
                    return true;
                }
            }
            return false;
        } else return false;
    }
    private IUserService userService;
    public IUserService getUserService() {
        return userService;
    }
    public void setUserService(IUserService service) {
        userService = service;
    }
}
