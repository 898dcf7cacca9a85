package com.ralralia.system.service;

import com.ralralia.core.service.ICoreService;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.system.domain.Function;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * Title: 功能管理
 * </p>
 * 
 * <p>
 * Description: 对功能的基本增删查改功能
 * </p>
 * 
 */
public interface IFunctionService extends ICoreService {

    /**
     * 1.获取子功能列表，分页
     * 
     * @param id 父功能id
     * @param pageNum 开始页码
     * @return PaginationSupport 该子功能和分页对象
     */
    public PaginationSupport getChildFuncList(Serializable id, int pageNum);

    /**
     * 2.递归获取所有功能列表
     * 
     * @param id 父功能id
     * @return List 功能列表
     */
    public List getAllChildFuncList(Serializable id);

    /**
     * 3.递归获取根节点到本节点的路径
     * 
     * @param func 功能
     * @return Function 根节点
     */
    public Function getRoot(Function func);

    /**
     * 4.停用功能 递归
     * 
     * @param parentFunc 父功能
     */
    public void updateAllChildDisable(Function parentFunc);

	/**
	 * 5.删除权限
	 * 
	 * @param func
	 *            功能
	 */
	public void deletePerm(Function func);
}
