package com.ralralia.system.service;

import com.ralralia.core.service.ICoreService;

import java.util.List;

public interface IPostAssignService extends ICoreService {

    /**
     * 获取已指定岗位用户
     */
    public  List getAssignedUserList(int positionCaseId); 

    /**
     * 获取未指定岗位用户
     */
    public List getUnassignedUser(int positionCaseId);
    
    /**
     * 更新岗位用户
     */
    public void saveAssignUserList(List posIds,int positionCaseId,int userId);

    /**
     * 获取岗位列表
     */
    public List getPositionList(int positionCaseId);

    /**
     * 获取岗位树形图
     */
    public List getPtreeList(int positionCaseId,int curPositionId);
    
    /**
     * 获取岗位名称
     */
    public String getPostName(int positionCaseId);
}
