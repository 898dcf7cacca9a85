package com.ralralia.system.service;

import com.ralralia.core.service.ICoreService;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.system.domain.DictItem;
import com.ralralia.system.domain.Dictionary;

import java.util.List;

/**
 * <p>
 * Title:数据字典
 * </p>
 * 
 * <p>
 * Description: 查询数据字典与字典项
 * </p>
 * 
 */
public interface IDictionaryService extends ICoreService {
	
	/**
	 * 
	 * @param abbr
	 * @return 数据字典
	 */
	public Dictionary getDictByAbbr(String abbr);
	public List getDictItems(Integer start, Integer count, String tableName);
	/**
	 * 
	 * @param dictfixabbr
	 * @param sortItem
	 * @param hql
	 * @return 字典项列表(按项显示顺序排列）
	 */
	public List getDictExpList(String dictfixabbr,final List sortItem,String hql);
	/**
	 * 
	 * @param start
	 * @param count
	 * @param DictId
	 * @return 字典项列表（分页）
	 */
	public PaginationSupport getDictItems(Integer start, Integer count, int DictId);
	/**
	 * 
	 * @param code
	 * @param DictId
	 * @return 字典项
	 */
	public DictItem getDictItem(Integer code, String DictId);
	
	/**
	 * 获取数据字典列表
	 * 
	 * @param tableName
	 * @param orderField
	 * @param keyField
	 * @param hql
	 * @return 数据
	 */
	public List getDictItemsByNewTable(String tableName, String orderField, String keyField,String hql);
	
	/**
	 * 总字典分页
	 * @param tableName表明
	 * @param orderField排序
	 * @param keyField关键字
	 * @return 数据
	 */
	public PaginationSupport getDictItemsByNewTable(String tableName, String orderField, String keyField,String hql,int pagesize);
}
