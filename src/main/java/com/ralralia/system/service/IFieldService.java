package com.ralralia.system.service;

import com.ralralia.core.service.ICoreService;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.system.domain.Field;

import java.util.List;

/**
 * <p>
 * Title: 字段管理
 * </p>
 * 
 * <p>
 * Description: 字段的基本管理方法
 * </p>
 * 
 */
public interface IFieldService extends ICoreService {

	/**
	 * 1.获取对应表的字段列表 根据mapping_table 表的pk 查找每个表的字段
	 * 
	 * @param tableID
	 *            表id
	 * @return FieldManage 表
	 */
	public List getFields(Integer tableID);

	/**
	 * 2.根据表名去对应表获取字段列表
	 * 
	 * @param tableName
	 * @return List
	 */
	public List getFields(String tableName);

	/**
	 * 3.根据表名称，字段名称去对应表获取相应字段信息
	 * 
	 * @param fieldName
	 *            字段名称
	 * @param tableName
	 *            表名
	 * @return Field 对应字段信息
	 */
	public Field getField(String fieldName, String tableName);

	/**
	 * 4.将将要查询的字段存储起来
	 * 
	 * @param fieldName
	 *            查询内容
	 * @param tableName
	 *            表名称
	 * @return Field
	 */
	public Field findFieldsByName(String fieldName, String tableName);

    /**
     * 5.分页取对应表的字段列表 根据mapping_table 表的pk 查找每个表的字段
     * 
     * @param tableID 表id
     * @param pageNum 分页开始页码
     * @return PaginationSupport 表
     */
    public PaginationSupport getFields(Integer tableID, int pageNum);

}
