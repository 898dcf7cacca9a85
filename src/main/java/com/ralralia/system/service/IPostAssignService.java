/*
 * Declares the post-assignment operations: listing users assigned to a tree node or not yet
 * assigned in a position case, saving an assignment list, and reading positions, tree nodes and
 * post names.
 */
package com.ralralia.system.service;

import com.ralralia.core.service.ICoreService;

import java.util.List;

/**
 * These add to the operations inherited from ICoreService.
 */
public interface IPostAssignService extends ICoreService {

    /**
     * 获取已指定岗位用户
     */
    public  List getAssignedUserList(int ptree_id); 

    /**
     * 获取未指定岗位用户
     */
    public List getUnassignedUser(int positionCaseId);
    
    /**
     * 更新岗位用户
     */
    public void saveAssignUserList(List user_id_list,int ptree_id,int position_id);

    /**
     * 获取岗位列表
     */
    public List getPositionList(int positionCaseId);

    /**
     * 获取岗位树形图
     */
    public List getPtreeList(int parent_id,int position_id);
    
    /**
     * 获取岗位名称
     */
    public String getPostName(int id);
}
