/*
 * Base class for WebWork actions that holds the function code and page number bound from the
 * request and the services injected through setters. It also turns dictionary definitions into
 * ordered maps from value to name for pages. A dictionary of type "0" is read from its item
 * records, and only items whose state is "1" are kept. Any other type names a table: its mapped
 * class is queried through the dictionary service, and each row is read by reflection through
 * getters named after the configured columns.
 */
package com.ralralia.core.webwork.action;

import com.opensymphony.xwork.ActionSupport;
import com.ralralia.core.service.ICoreService;
import com.ralralia.core.util.DbNameConverterByXML;
import com.ralralia.system.domain.DictItem;
import com.ralralia.system.domain.Dictionary;
import com.ralralia.system.service.IDictionaryService;
import com.ralralia.system.service.ILogService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BaseAction extends ActionSupport {
	private Integer _funcCode;

	/**
	 * The page number is 1 until setPageNum is called.
	 */
	private int _pNum = 1; // currentPageNumber

	protected ICoreService coreService;

	protected IDictionaryService dictService;

	protected ILogService logService;

	public void setFuncCode(Integer funcCode) {
		_funcCode = funcCode;
	}

	public Integer getFuncCode() {
		return _funcCode;
	}

	public int getPageNum() {
		return _pNum;
	} // end-getPageNum();

	public void setPageNum(int pNum) {
		_pNum = pNum;
	} // end-setPageNum()

	public void setCoreService(ICoreService coreService) {
		this.coreService = coreService;
	}

	public void setDictionaryService(IDictionaryService service) {
		dictService = service;
	}

	// ///////////////////核心组件公用方法////////////////////////////

	public Map getDictMapByParam(String abbr, String param) {
		// A LinkedHashMap keeps items in the order they are returned, and an unknown abbreviation
		// gives an empty map, never null.
		Map dictMap = new LinkedHashMap();
		Dictionary dict = dictService.getDictByAbbr(abbr);
		if (dict != null) {
			if (dict.getType().equalsIgnoreCase("0"))// 表示是旧表
			{
				// quotes are doubled so the parameter stays inside the literal
				List dictList = dictService.getDictItems(dict.getId(),
						new Integer(0), "and dictItem.abbr='" + String.valueOf(param).replace("'", "''") + "'");
				if (dictList != null) {
					Iterator iter = dictList.iterator();
					while (iter.hasNext()) {
						DictItem item = (DictItem) iter.next();
						if (item.getState().equalsIgnoreCase("1")) {
							dictMap.put(item.getValue(), item.getName());
						}
					}
				}
			} else
				dictMap = getDictMapByNewTable(dict);
		}
		return dictMap;
	}

	public Map getDictMap(String abbr) {
		Map dictMap = new LinkedHashMap();
		Dictionary dict = dictService.getDictByAbbr(abbr);
		if (dict != null) {
			if (dict.getType().equalsIgnoreCase("0"))// 表示是旧表
			{
				// Unlike getDictMapByParam, this reads every item from the dictionary's own item
				// set and does not query the service.
				Set dictSet = dict.getItemSet();
				if (dictSet != null) {
					Iterator iter = dictSet.iterator();
					while (iter.hasNext()) {
						DictItem item = (DictItem) iter.next();
						if (item.getState().equalsIgnoreCase("1")) {
							dictMap.put(item.getValue(), item.getName());
						}
					}
				}
			} else
				dictMap = getDictMapByNewTable(dict);
		}
		return dictMap;
	}

	private Map getDictMapByNewTable(Dictionary dict) {
		String hql = "";
		Map resultMap = new LinkedHashMap();
		// The converter maps the dictionary's table and column names to the persistent class and
		// property names that the query and the reflection use.
		DbNameConverterByXML xmlcfg = new DbNameConverterByXML();
		xmlcfg.setTableName(dict.getTableName());

		String className = xmlcfg.getClassName();
		String parent = xmlcfg.getPropertyName(dict.getParentColumn());
		String keyColumn = xmlcfg.getPropertyName(dict.getKeyColumn());
		List resultList = dictService.getDictItemsByNewTable(className, parent,
				keyColumn, "0");
		String name = xmlcfg.getPropertyName(dict.getNameColumn());
		String value = xmlcfg.getPropertyName(dict.getValueColumn());
		String parentProperty = xmlcfg.getPropertyName(dict.getKeyColumn());
		String showString = "";
		try {
			for (int i = 0; i < resultList.size(); i++) {
				Object dictItem = resultList.get(i);
				Object nameValue = getFieldValue(dictItem, name);
				Object valueValue = getFieldValue(dictItem, value);
				// Each row maps value to name, so a later row with the same value replaces the
				// earlier name; for example, the rows (1,"A") and (1,"B") leave 1 mapped to "B".
				resultMap.put(valueValue, nameValue);
			}
			return resultMap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}

	// reads a property through its getter, falling back to the superclass
	private Object getFieldValue(Object obj, String fieldVaraibleName)
			throws InvocationTargetException, IllegalAccessException,
			SecurityException {
		Class c = obj.getClass();
		Object result = null;
		Class[] types = new Class[] {};
		// If neither the class nor its superclass has the no-argument getter, the stack trace is
		// printed and null is returned.
		try {
			Method method = obj.getClass().getMethod(
					getGetterName(fieldVaraibleName), types);
			result = method.invoke(obj); // 实际调用方式..
		} catch (NoSuchMethodException e) {
			Class superClass = c.getSuperclass();
			try {
				Method method = superClass.getMethod(
						getGetterName(fieldVaraibleName), types);
				result = method.invoke(obj); // 实际调用方式..
			} catch (NoSuchMethodException e1) {
				e1.printStackTrace();
			}
		}
		return result;
	}

	private String getGetterName(String fieldVaraibleName) {
		// Only the first character is upper-cased, so "name" becomes "getName"; an empty name
		// throws StringIndexOutOfBoundsException.
		return "get" + fieldVaraibleName.substring(0, 1).toUpperCase()
				+ fieldVaraibleName.substring(1);
	}

	public void setLogService(ILogService logService) {
		this.logService = logService;
	}

}
