/*
 * Finds operations by abbreviation and removes them one at a time or in batches.
 */
package com.ralralia.user.service;

import com.ralralia.core.service.ICoreService;
import com.ralralia.user.domain.Operation;

import java.util.List;

public interface IOperationService extends ICoreService{

    /**
     * The shown implementation returns null unless exactly one operation matches.
     */
    public Operation getOperationByAbbr(String abbr);
    public boolean removeOperation(Operation op);
    
    public boolean batchRemoveOperation(List deleteList) ;
}
