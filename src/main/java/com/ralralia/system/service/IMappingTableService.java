package com.ralralia.system.service;

import com.ralralia.core.service.ICoreService;
import com.ralralia.system.domain.MappingTable;

/**
 * <p>
 * Title: 表名管理
 * </p>
 * 
 * <p>
 * Description: 主要完成对表名的基本管理功能
 * </p>
 * 
 */
public interface IMappingTableService extends ICoreService {
	/**
	 * 1.根据表名在在独立表中获取表对象
	 * 
	 * @param tableName
	 *            表名
	 * 
	 * @return MappingTable 表对象
	 */
	public MappingTable getMappingTableByName(String tableName);
}
