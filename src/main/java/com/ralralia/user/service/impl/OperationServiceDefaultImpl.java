/*
 * Removes operations together with the function permissions that refer to them, and finds an
 * operation by its abbreviation through a named query. Each removal path runs an HQL bulk delete
 * on FunctionPermission by opid before the operation itself is removed.
 */
package com.ralralia.user.service.impl;

import com.ralralia.core.service.impl.CoreServiceImpl;
import com.ralralia.user.domain.Operation;
import com.ralralia.user.service.IOperationService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OperationServiceDefaultImpl extends CoreServiceImpl implements IOperationService {

    public Class getPersistentClass() {
        return Operation.class;
    }
    
    public Operation getOperationByAbbr(String abbr) {
        Operation result = null;
        List opList = findByNamedQuery("findOperationByAbbr", abbr);
        // A null result, an empty result or more than one match all leave the result null.
        if (opList != null && opList.size() ==1) {
            result = (Operation) opList.get(0);
        }
        
        return result;
    }
    
    public boolean batchRemoveOperation(List deleteList) {
        boolean result = true;
        
        List deleteResult = new ArrayList();
        Iterator iter = deleteList.iterator();
        String hql = "";
        while(iter.hasNext()) {
            Operation  op = (Operation)iter.next();
            
            hql = "delete from FunctionPermission funcPerm where funcPerm.opid=" + op.getId();
            
            // Deletes the referring function permission rows before the operation is removed, so
            // none of them is left with the removed operation's id.
            this.deleteAll(hql);
            deleteResult.add(op);
        }
        // Every operation is collected first and then removed in a single batch call after the
        // loop.
        super.batchRemove(deleteResult);
        
        // Always true; failures can surface only as exceptions from the delete calls.
        return result;
    }
    
    public boolean removeOperation(Operation op) {
        boolean result = true;
        
        String hql=null;
            
        hql = "delete from FunctionPermission funcPerm where funcPerm.opid=" + op.getId();
            
        this.deleteAll(hql);
        
        super.remove(op);
        
        return result;
    }
}
