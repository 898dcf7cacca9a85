/*
 * Saves and updates regions and lists a region's children by delegating to the inherited
 * persistence methods with named queries. Regions with no parent id are not special-cased here;
 * the meaning of fid is left to the named queries.
 */
package com.ralralia.user.service.impl;

import com.ralralia.core.service.impl.CoreServiceImpl;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.user.domain.Region;
import com.ralralia.user.service.IRegionService;
import com.ralralia.user.service.IUserService;

import java.io.Serializable;
import java.util.List;

public class RegionServiceDefaultImpl extends CoreServiceImpl implements IRegionService {

    /**
     * {@inheritDoc}
     */
    public Class getPersistentClass() {
        return Region.class;
    }

    public void saveRegion(Region region) {
        save(region);
    }
    
    public void updateRegion(Region region) {
        update(region);
    }

     
    public PaginationSupport  getChildRegionList(Serializable fid, int pageNum) {
        return findByNamedQuery("findChildRegionList", fid, pageNum);
    }
    
    public PaginationSupport getChildRegionOwnList(Serializable fid, int pageNum) {
        // The query takes the parent id in two places, so fid is passed twice.
        return findByNamedQuery("findChildRegionOwnList", new Serializable[] {fid,fid}, pageNum);
    }
    
    public List getChildRegionList(Serializable fid) {
        // Uses the same named query as the paged version, but returns every row.
        return findByNamedQuery("findChildRegionList", fid);
    }

    public List getChildRegionOwnList(Serializable fid) {
        return findByNamedQuery("findChildRegionOwnList", new Serializable[] {fid,fid});
    }

       
    
    private IUserService userService;
}
