package com.ralralia.system.service;

import com.ralralia.core.service.ICoreService;
import com.ralralia.core.util.PaginationSupport;

import java.util.List;

public interface IPtreeService extends ICoreService{
	
	 public PaginationSupport getItems(Integer start,int count);
	 /**
	  * 
	  * @param parentId   父节点id
	  * @param positionCaseId 角色id
	  * @return
	  * 根据父节点加载树
	  */
	 public List getChildItems(Integer parentId,Integer positionCaseId);
	 /**
	  * 获得子类分页展示
	  * @param parentId
	  * @param positionCaseId
	  * @param pageNum
	  * @return
	  */
	 public PaginationSupport getChildItems(Integer parentId,Integer positionCaseId,int pageNum);
}
