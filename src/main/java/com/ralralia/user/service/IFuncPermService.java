/*
 * Looks up function permissions by function code, either as a full list or one page at a time.
 */
package com.ralralia.user.service;

import com.ralralia.core.service.ICoreService;
import com.ralralia.core.util.PaginationSupport;

import java.util.List;

public interface IFuncPermService extends ICoreService {
    
    public PaginationSupport getFuncPerms(Integer func_code, int pageNum);
    
    public PaginationSupport getFuncPerms(Integer func_code, int pageNum, int pageSize);
    
    public List getFuncPerms(Integer func_code);
}
