/*
 * Converts between persisted Org entities and flat WebOrg objects for web callers. Reads copy the
 * bean properties with CommonTool.copyBean and then set parentId from the parent's id. Writes copy
 * the other way, load the parent by webOrg's parentId and attach it. Only saveOrg recomputes the
 * tree level.
 */
package com.ralralia.user.service.impl;

import com.ralralia.core.service.impl.CoreServiceImpl;
import com.ralralia.core.util.CommonTool;
import com.ralralia.user.domain.Org;
import com.ralralia.user.domain.WebOrg;
import com.ralralia.user.service.IWebOrgService;

import java.util.ArrayList;
import java.util.List;

public class WebOrgServiceDefaultImpl extends CoreServiceImpl implements IWebOrgService {

    public WebOrg getOrg(Integer orgId) {
        Org org = (Org) getEntityObjectById(Org.class, orgId);
        // Returns null when no organisation exists for the id.
        if (org == null) return null;
        WebOrg webOrg = new WebOrg();
        CommonTool.copyBean(webOrg, org);
        // The parent is stored as an object on Org but as an id on WebOrg, so it is copied
        // separately.
        webOrg.setParentId(org.getParent().getId());
        
        return webOrg;
    }
    
    public WebOrg getOrgByName(String orgName) {
        Org org = null;
        // 转义单引号，防止HQL注入
        String safeName = orgName == null ? null : orgName.replace("'", "''");
        String hql = " from Org org where org.name='" + safeName + "' order by org.bm";
        List orgList = find(hql);
        if(orgList == null || orgList.isEmpty()) return null;
        // When several organisations share the name, the first one in bm order is returned.
        org = (Org) orgList.get(0);
        
        WebOrg webOrg = new WebOrg();
        CommonTool.copyBean(webOrg, org);
        webOrg.setParentId(org.getParent().getId());
        
        return webOrg;
    }
    
    public Integer saveOrg(WebOrg webOrg) {
        Org org = new Org();
        CommonTool.copyBean(org, webOrg);
        // Loads the real parent entity by id, because the copied Org has no parent object.
        Org parent = (Org)getEntityObjectById(org.getClass(),webOrg.getParentId());
        org.setParent(parent);
        // The parent is attached before process runs, so its level can be read.
        process(org);
        // The generated identifier from save is returned as an Integer.
        return (Integer)super.save(org);
    }
    
    public Boolean updateOrg(WebOrg webOrg) {
        // A fresh Org built from the WebOrg is updated; the level is not recomputed here.
        Org org = new Org();
        CommonTool.copyBean(org, webOrg);
        Org parent = (Org)getEntityObjectById(org.getClass(),webOrg.getParentId());
        org.setParent(parent);
        super.update(org);
        return true;
    }
    
    public List getChildOrgList(Integer fid) {
        List result = new ArrayList();
        String hql = " from Org org where org.parent.id=" + fid + " order by org.bm";
        List orgList = find(hql);
        
        // Each child entity becomes a WebOrg in the same bm order.
        for(int i = 0; i < orgList.size(); i++) {
            Org org = (Org)orgList.get(i);
            WebOrg webOrg = new WebOrg();
            CommonTool.copyBean(webOrg, org);
            webOrg.setParentId(org.getParent().getId());
            
            result.add(webOrg);
        }
        
        return result;
    }
    
    public Boolean deleteOrg(Integer orgId) {
        boolean result = true;
        Org org = (Org) getEntityObjectById(Org.class, orgId);
        // Removes the organisation without the user check that OrgServiceDefaultImpl.removeOrg
        // makes.
        remove(org);
        
        return result;
    }
    
    private void process(Org o) {
        Integer level = new Integer(0);
        if (o.getParent() != null) {
            Integer parentId = o.getParent().getId();
            Org parent =(Org) getEntityObjectById(Org.class,parentId);
            // Sets the level one above the parent's stored level, or 0 when there is no parent.
            level = new Integer(parent.getLevel().intValue()+1);
        }
        o.setLevel(level);
    }
}
