/*
 * Reads Field metadata through named queries inherited from CoreServiceImpl, by table id, by table
 * name, or by field name and table name.
 */
package com.ralralia.system.service.impl;

import com.ralralia.core.service.impl.CoreServiceImpl;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.system.domain.Field;
import com.ralralia.system.service.IFieldService;

import java.util.List;

public class FieldServiceDefaultImpl extends CoreServiceImpl implements
		IFieldService {

	public Class getPersistentClass() {
		return Field.class;
	}

	public List getFields(Integer tableId) {
		return findByNamedQuery("findFieldsByTable", tableId);

	}

	public PaginationSupport getFields(Integer tableId, int pageNum) {
		// Same named query as the list variant, paged by pageNum.
		return findByNamedQuery("findFieldsByTable", tableId, pageNum);
	}

	public Field findFieldsByName(String fieldName, String tableName) {
		Object[] params = new Object[2];
		params[0] = fieldName;
		params[1] = tableName;
		// fieldName and tableName fill the two positional parameters in that order. The field is
		// returned only when exactly one row matches, and null otherwise; getField below does the
		// same.
		List fieldList = this.findByNamedQuery("findFieldByName", params);
		if (fieldList != null && fieldList.size() == 1) {
			return ((Field) fieldList.get(0));
		}
		return null;
	}

	public Field getField(String fieldName, String tableName) {
		Object[] params = new Object[2];
		params[0] = fieldName;
		params[1] = tableName;
		List fieldList = this.findByNamedQuery("findFieldByName", params);
		if (fieldList != null && fieldList.size() == 1) {
			return (Field) fieldList.get(0);
		}
		return null;
	}

	public List getFields(String tableName) {
		return this.findByNamedQuery("findFieldsByTableName", tableName);
	}

}
