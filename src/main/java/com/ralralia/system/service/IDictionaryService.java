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
	public List getDictItems(Integer dictId, Integer parentId, String fliterCond);
	/**
	 * 
	 * @param dictAbbr
	 * @param valueList
	 * @param dictIdName
	 * @return 字典项列表(按项显示顺序排列）
	 */
	public List getDictExpList(String dictAbbr,final List valueList,String dictIdName);
	/**
	 * 
	 * @param dictId
	 * @param parentId
	 * @param pageNum
	 * @return 字典项列表（分页）
	 */
	public PaginationSupport getDictItems(Integer dictId, Integer parentId, int pageNum);
	/**
	 * 
	 * @param dictId
	 * @param value
	 * @return 字典项
	 */
	public DictItem getDictItem(Integer dictId, String value);
	
	/**
	 * 获取数据字典列表
	 * 
	 * @param className
	 * @param parentField
	 * @param keyColumn
	 * @param parentId
	 * @return 数据
	 */
	public List getDictItemsByNewTable(String className, String parentField, String keyColumn,String parentId);
	
	/**
	 * 总字典分页
	 * @param className类名
	 * @param parentField父项
	 * @param keyColumn主键
	 * @return 数据
	 */
	public PaginationSupport getDictItemsByNewTable(String className, String parentField, String keyColumn,String parentId,int pageNum);
}
