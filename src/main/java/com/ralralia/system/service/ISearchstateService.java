package com.ralralia.system.service;

import com.ralralia.core.service.ICoreService;
import com.ralralia.system.domain.SearchStateCond;
import com.ralralia.system.domain.Searchstate;

import java.util.List;

/**
 * <p>
 * Description: 查询保存状态service
 * </p>
 * 
 */
public interface ISearchstateService extends ICoreService {

	   /**
     * 根据用户id、模块名称获取查询状态对象
     * @param userId 用户id
     * @param positionCaseId 权限
     * @param moduleName 模块名称
     */
    public Searchstate getSearchstate(Integer userId,Integer positionCaseId,String moduleName);

    /**
     * 根据用户id、模块名称获取查询保存状态
     * @param userId 用户id
     * @param moduleName 模块名称
     */
    public SearchStateCond getSearchStateCond(Integer userId,String moduleName);

    /**
     * 根据用户id、模块名称更新查询保存状态 如果存在，更新；不存在，增加
     * @param objectId 对象id
     * @param userId 用户id
     * @param moduleName 模块名称
     * @param manyCond 所选区县
     * @param conditons 查询条件
     * @param positionCaseId 权限
     */
    public Searchstate updateSearchstate(Integer objectId,Integer userId,String moduleName,List conditons,String manyCond,Integer positionCaseId);

	public List getChildDept(String abbr,Integer parentId);
	
	/**
	 * 根据省的ID返回该省下级物理地市列表 以及' '和不限
	 * @param shengId
	 * @return
	 */
	public List getXianByShengId(int shengId, int xianId);
	
	/**
	 * 根据区县的地市ID 加5 转成该地市自身的ID 返回地市 以及' '和不限 
	 * @param list
	 * @return
	 */
	public  String gexianByXianList(List list);
}
