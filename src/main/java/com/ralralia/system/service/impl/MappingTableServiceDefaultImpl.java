/*
 * Looks up MappingTable entities by table name through the "findMappingTableByName" named query
 * inherited from CoreServiceImpl.
 */
package com.ralralia.system.service.impl;

import com.ralralia.core.service.impl.CoreServiceImpl;
import com.ralralia.system.domain.MappingTable;
import com.ralralia.system.service.IMappingTableService;

import java.util.List;

public class MappingTableServiceDefaultImpl extends CoreServiceImpl implements
		IMappingTableService {

	public MappingTableServiceDefaultImpl() {
		super();
	}

	public Class getPersistentClass() {
		return MappingTable.class;
	}

	public MappingTable getMappingTableByName(String tableName) {
		MappingTable result = null;
		List mappingTableList = this.findByNamedQuery("findMappingTableByName",
				tableName);

		// Zero or several matches both leave result null.
		if (mappingTableList != null && mappingTableList.size() == 1) {
			result = (MappingTable) mappingTableList.get(0);
		}

		return result;
	}
}
