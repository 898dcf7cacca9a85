package com.ralralia.user.service.impl;

import com.ralralia.core.service.impl.CoreServiceImpl;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.user.domain.FunctionPermission;
import com.ralralia.user.service.IFuncPermService;

import java.util.List;

/**
 * Function permission service implementation.
 * 
 */
public class FuncPermServiceDefaultImpl extends CoreServiceImpl implements IFuncPermService {
    
    /**
     * {@inheritDoc}
     */
    public Class getPersistentClass() {
        return FunctionPermission.class;
    }

    /**
     * Gets function permissions by function code. 
     * 
     * @param functionCode Integer
     * @return List
     */
    public List getFuncPerms(Integer functionCode) {
        return findByNamedQuery("findFuncPermByCode", functionCode);
    }
    
    /**
     * Gets function permissions by function code. 
     * 
     * @param functionCode Integer
     * @param pageNumber int
     * @return PaginationSupport
     */
    public PaginationSupport getFuncPerms(Integer functionCode, int pageNumber) {
        return findByNamedQuery("findFuncPermByCode", functionCode, pageNumber);
    }
    
    /**
     * Gets function permissions by function code. 
     * 
     * @param functionCode Integer
     * @param pageNumber int
     * @param pageSize int
     * @return PaginationSupport
     */
    public PaginationSupport getFuncPerms(Integer functionCode, int pageNumber, int pageSize) {
        return findByNamedQuery("findFuncPermByCode", functionCode, pageNumber, pageSize);
    }
}
