/*
 * Saves and updates regions and lists the children of a region, either paged or in full.
 */
package com.ralralia.user.service;

import com.ralralia.core.service.ICoreService;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.user.domain.Region;

import java.io.Serializable;
import java.util.List;

public interface IRegionService extends ICoreService {
    
    public void saveRegion(Region region);
    public void updateRegion(Region region);
    
    public PaginationSupport getChildRegionList(Serializable fid, int pageNum); 
    /**
     * The "Own" variants pass the parent id twice to their named query, so that query takes two
     * parameters.
     */
    public PaginationSupport getChildRegionOwnList(Serializable fid, int pageNum);
    public List getChildRegionList(Serializable fid);
    public List getChildRegionOwnList(Serializable fid);    
}
