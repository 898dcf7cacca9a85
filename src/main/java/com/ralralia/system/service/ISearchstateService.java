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
     * @param funcCode 功能id
     * @param tableName 表名
     */
    public Searchstate getSearchstate(Integer userId,Integer funcCode,String tableName);

    /**
     * 根据用户id、模块名称获取查询保存状态
     * @param userId 用户id
     * @param tableName 表名
     */
    public SearchStateCond getSearchStateCond(Integer userId,String tableName);

    /**
     * 根据用户id、模块名称更新查询保存状态 如果存在，更新；不存在，增加
     * @param userId 用户id
     * @param funcCode 功能id
     * @param tableName 表名
     * @param fields 显示字段
     * @param sortField 排序字段
     * @param type 排序方式
     */
    public Searchstate updateSearchstate(Integer userId,Integer funcCode,String tableName,List fields,String sortField,Integer type);

	public List getChildDept(String deptid,Integer dictid);
	
	/**
	 * 根据省的ID返回该省下级物理地市列表 以及' '和不限
	 * @param shengid
	 * @return
	 */
	public List getXianByShengId(int shengid, int dictid);
	
	/**
	 * 将区县列表组织成多选下拉框(allDepts)的HTML
	 * @param xianlist
	 * @return
	 */
	public  String gexianByXianList(List xianlist);
}
