package com.ralralia.system.service;

import com.ralralia.core.service.ICoreService;
import com.ralralia.core.util.PaginationSupport;

import java.util.List;

public interface IPtreeService extends ICoreService{
	
	 public PaginationSupport getItems(Integer positionId,int pageNum);
	 /**
	  * 
	  * @param positionId 岗位id
	  * @param parentId   父节点id
	  * @return
	  * 根据父节点加载树
	  */
	 public List getChildItems(Integer positionId,Integer parentId);
	 /**
	  * 获得子类分页展示
	  * @param positionId
	  * @param parentId
	  * @param pageNum
	  * @return
	  */
	 public PaginationSupport getChildItems(Integer positionId,Integer parentId,int pageNum);
}
