/*
 * Prepares the custom query screen for a table by reading the saved search state from the bound
 * QueryCond and exposing field lists, dictionary choices, sort settings and department filters to
 * the view. execute runs getQueryTerm first, which fills fieldListNameMap, dictExpress, the three
 * field maps and lastSelectedFieldMap, and then derives deptString from the saved HQL. Most
 * getters only return what that pass stored, so they are meaningful only after execute has
 * succeeded. The table name is also written to the session for later requests.
 */
package com.ralralia.system.webwork.action;

import com.opensymphony.xwork.ActionContext;
import com.ralralia.core.util.DbNameConverterByXML;
import com.ralralia.core.webwork.action.ProtectedDetailAction;
import com.ralralia.system.domain.DictItem;
import com.ralralia.system.domain.Dictionary;
import com.ralralia.system.domain.Field;
import com.ralralia.system.domain.MappingTable;
import com.ralralia.system.domain.QueryCond;
import com.ralralia.system.domain.SearchStateCond;
import com.ralralia.system.service.IFieldService;
import com.ralralia.system.service.ISearchstateService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ComplexQueryTermAction extends ProtectedDetailAction {

	private static final Log log = LogFactory
			.getLog(AdvanceQueryTermAction.class);

	private String tableName = "";

	private Integer sortType = new Integer(0);

	private String sortField;

	private List fieldList = new ArrayList();

	private Map lastSelectedFieldMap;

	private String dictExpress = " ";

	private IFieldService service;

	private ISearchstateService searchstateService;

	private SearchStateCond searchstate;

	private Map fieldListNameMap;

	private String currentTableObjectName;

	private String currentClassName;

	/**
	 * Only written by WebWork binding; getSearch does not read it.
	 */
	private boolean search;

	private String valueInput = new String("");

	private String valueInputHide = new String("");

	private List showFieldsEditor;

	private String searchHqlShow;

	private String searchhql;

	private Map fieldMap;

	private Map fieldNoClassMap;

	private Map fieldDatabaseMap;

	private String currentPackageClassName;

	/**
	 * Comma-separated department codes taken from the saved HQL; getDeptInput and getDeptHide read
	 * it, so it must be set by execute before the view renders.
	 */
	private String deptString;

	@Override
	public Class getPersistentClass() {
		return QueryCond.class;
	}

	/**
	 * Any exception from loading fields, dictionaries or mappings makes the action return ERROR;
	 * deptString is only set when getQueryTerm finishes.
	 */
	public String execute() {
		try {
			getQueryTerm();
			deptString = getDeptString();
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR;
		}
		return SUCCESS;

	}

	/**
	 * 组织查询条件，包括查询条件，排序字段，查询的字段等
	 * 涉及字段操作的均使用Map，而不是List
	 * 
	 *
	 * @throws Exception
	 */
	public void getQueryTerm() throws Exception {
		// 清除原有查询列表
		ActionContext.getContext().getSession().remove("showFields");

		// 用于保存自定义查询条件,清除原有语句
		ActionContext.getContext().getSession().remove("hql");

		// The table name comes from the saved search state when one is bound; otherwise the value
		// set through setQueryTableName is kept.
		if (getQuery() != null) {
			searchstate = getQuery().getSearch();
			if(searchstate!=null){
				tableName = searchstate.getTableName();
			}
		}
		List queryList = service.getFields(tableName);

		Iterator iter = queryList.iterator();
		// Builds one inner array per field, in the order getFields returns them: dictionary-backed
		// fields list their items as flat name/value pairs, and other fields get an empty array.
		// For example, a dictionary field with items (Male,1),(Female,2) followed by a plain field
		// gives [["Male","1","Female","2"],[]].
		StringBuffer sb = new StringBuffer();
		sb.append("[");

		// 用于显示字段名称和字段之间的关联性
		// 字段名称有可能重名
		boolean first = true;

		// Keyed by column name in a HashMap, so a later field with the same name replaces an
		// earlier one and iteration order is not the getFields order.
		fieldListNameMap = new HashMap();

		while (iter.hasNext()) {

			// 用于拼凑字段之间的分隔符号
			if (first) {
				first = false;
			} else {
				sb.append(",");
			}

			Field field = (Field) iter.next();

			fieldListNameMap.put(field.getName(), field);

			if (Boolean.TRUE.equals(field.getFromDict())) {
				Dictionary dictionary = (Dictionary) dictService
						.getEntityObjectById(new Integer(field.getDictId()));
				Iterator it = dictionary.getItemSet().iterator();
				sb.append("[");

				if (it.hasNext()) {
					DictItem item = (DictItem) it.next();
					sb.append("\"" + item.getName() + "\",\"" + item.getValue()
							+ "\"");
				}
				// 添加，第二个开始要以逗号为分割
				while (it.hasNext()) {
					DictItem item = (DictItem) it.next();
					sb
							.append(",\"" + item.getName() + "\",\""
									+ item.getValue() + "\"");
				}
				sb.append("]");
			} else {
				sb.append("[]");
			}
		}
		sb.append("]");
		dictExpress = sb.toString();

		// For Field Map Load And Get By JSP
		// 设置字段加载Map
		listAllObjectField();

		// 获得选择的查询字段MAP
		if (lastSelectedFieldMap == null) {
			// A map bound from the request is kept and appended to; a LinkedHashMap keeps the
			// selected fields in the order they are added.
			lastSelectedFieldMap = new LinkedHashMap();
		}

		if (searchstate == null) {
			// With no saved state, an empty SearchStateCond lets the sort and show-field steps
			// below fall back to their defaults.
			searchstate = new SearchStateCond();
		}

		sortField = searchstate.getSortField();
		if (sortField == null) {
			sortField = "";
		}

		sortType = searchstate.getSortType();
		if (sortType == null) {
			sortType = new Integer(0);
		}

		// 显示字段
		if (searchstate.getShowFields() != null) {
			// Each entry has the form $$classAllName$$fieldName, the same shape as the keys of
			// getAllShowField.
			String[] fieldNames = searchstate.getShowFields().split(",");

			// 记录对应对象属性和对应的中文名称.
			for (int i = 0; i < fieldNames.length; i++) {

				String temp = fieldNames[i];
				// 取出字段信息
				int startIndex = temp.indexOf("$$");
				int endIndex = temp.lastIndexOf("$$");
				// The class name is the text between the first and last "$$", and the field name
				// is the text after the last one; for example "$$com.x.Person$$NAME" gives
				// "com.x.Person" and "NAME".
				String classAllName = temp.substring(startIndex + 2, endIndex);
				String fieldSingleName = temp.substring(endIndex + 2);

				// 生成基本配置对象
				DbNameConverterByXML reader = new DbNameConverterByXML(
						classAllName);
				// 获得字段信息
				Field selectedField = service.getField(fieldSingleName, reader
						.getTableName());

				// Entries whose field cannot be found for that class's table are dropped rather
				// than shown.
				if (selectedField != null) {
					lastSelectedFieldMap.put(temp, selectedField.getShowName());
				}
			}
		}

		// 用于从其它方式调用自定义模块的显示字段
		if (showFieldsEditor != null) {

			Iterator fieldIter = showFieldsEditor.iterator();

			while (fieldIter.hasNext()) {

				String temp = (String) fieldIter.next();
				// 取出字段信息
				int startIndex = temp.indexOf("$$");
				int endIndex = temp.lastIndexOf("$$");
				String classAllName = temp.substring(startIndex + 2, endIndex);
				String fieldSingleName = temp.substring(endIndex + 2);

				// 生成基本配置对象
				DbNameConverterByXML reader = new DbNameConverterByXML(
						classAllName);
				// 获得字段信息
				Field selectedField = service.getField(fieldSingleName, reader
						.getTableName());

				if (selectedField != null) {
					lastSelectedFieldMap.put(temp, selectedField.getShowName());
				}
			}
		}

		ActionContext.getContext().getSession().put("tableName", tableName);

	}

	/**
	 * 获得全部的表的列表
	 * @return
	 */
	public Map getAllTable() {

		// 拼凑查询字符串
		String hql = "from MappingTable table where table.system =0";

		// Only tables whose system flag is 0 are offered, in the order the query returns them.
		List tableList = dictService.find(hql);

		Iterator iter = tableList.iterator();

		Map tableMap = new LinkedHashMap();

		// The "0" placeholder entry is put first so it heads the select list.
		tableMap.put("0", "选择表");

		while (iter.hasNext()) {

			MappingTable table = (MappingTable) iter.next();
			tableMap.put(table.getName(), table.getShowName());
		}

		return tableMap;
	}

	/**
	 * 所有的对象的字段
	 * @return
	 */
	private Map getAllField() {
		// 获得对象字段列表
		if (tableName.equalsIgnoreCase("")) {
			return new LinkedHashMap();
		} else {
			// 生成基本配置对象
			DbNameConverterByXML reader = new DbNameConverterByXML();
			// 设置表名
			reader.setTableName(tableName);

			// 生成类名
			currentClassName = reader.getClassName();

			// 类的全名称
			currentPackageClassName = reader.getClassAllName();

			// 表示当前表对应的字段名称字段映射MAP、
			currentTableObjectName = currentClassName.toLowerCase();

			// Maps column names to property names; listAllObjectField looks up each column's
			// property here.
			Map fieldMap = reader.getPropertyMapping();

			return fieldMap;
		}
	}

	/**
	 * 遍历本表对应的所有的字段
	 */
	private void listAllObjectField() {

		fieldMap = new LinkedHashMap();
		fieldNoClassMap = new LinkedHashMap();
		fieldDatabaseMap = new LinkedHashMap();

		Map objectField = getAllField();

		Iterator iter = fieldListNameMap.keySet().iterator();

		while (iter.hasNext()) {
			String columnName = (String) iter.next();
			Field field = (Field) fieldListNameMap.get(columnName);
			String showName = field.getShowName();
			String propertyName = (String) objectField.get(columnName);

			// Key shape is $$ShortClass$$lowercaseclass.property; for class Person and column NAME
			// mapped to name this gives "$$Person$$person.name".
			fieldMap.put("$$" + currentClassName + "$$"
					+ currentTableObjectName + "." + propertyName,
					showName);

			fieldNoClassMap.put(currentTableObjectName + "."
					+ propertyName, showName);

			// Uses the package-qualified class and the raw column name, matching the show-field
			// format parsed in getQueryTerm.
			fieldDatabaseMap.put("$$" + currentPackageClassName + "$$"
					+ columnName, showName);

		}

	}

	/**
	 * 返回以对象属性为KEY,中文名称为Value的字段和对应中文名称的MAP
	 * @return
	 */
	public Map getAllObjectField() {
		return fieldMap;
	}

	public Map getAllObjectFieldNoClass() {
		return fieldNoClassMap;
	}

	/**
	 * 返回以表字段名称为KEY,中文名称为Value的字段和对应中文名称的MAP
	 * @return
	 */
	public Map getAllShowField() {
		return fieldDatabaseMap;
	}

	public String getQueryTableName() {
		return tableName;
	}

	public void setQueryTableName(String tablename) {

		this.tableName = tablename;
	}

	/**
	 * Always a one-element list holding the current table name.
	 */
	public List getCustomQueryTableName() {
		List result = new ArrayList();
		result.add(tableName);
		return result;
	}

	public List getAllCustomField() {
		return service.getFields(tableName);
	}

	public void setSortType(Integer sortType) {
		this.sortType = sortType;
	}

	public Integer getSortType() {
		return sortType;
	}

	public String getSearchhql() {
		// Returns the saved HQL cut just before the last "and" that precedes "subdept", so the
		// department condition is not shown as editable text. For example "p.age>1 and p.dept in
		// subdept(01,02)" gives "p.age>1 ".
		String searchhql = "";
		if(searchstate!=null && searchstate.getSearchHql()!=null ){
			searchhql = searchstate.getSearchHql() ;
			int index = searchhql.indexOf("subdept");
			if(index>0){
				int andIndex = searchhql.substring(0,index).lastIndexOf("and");
				searchhql = searchhql.substring(0, andIndex);
			}
		}
		return searchhql;
	}

	/**
	 * 如果配置了递归查询则返回部门过滤的选择部门编码，多个部门用,分割
	 * @return
	 */
	private String getDeptString(){
		if(searchstate!=null && searchstate.getSearchHql()!=null ){
			String searchhql = searchstate.getSearchHql() ;
			int index = searchhql.indexOf("subdept");
			if(index>0){
				// Both brackets are searched from "subdept" onward, so the first "(" and ")" after
				// it bound the code list; "subdept(01,02)" gives "01,02".
				int leftB = searchhql.substring(index).indexOf("(");
				int rightB = searchhql.substring(index).indexOf(")");
				return  searchhql.substring(index).substring(leftB+1,rightB);
			}
		}
		return "";
	}

	/**
	 * Each code is trimmed and looked up by bm, and a name is appended with ";" only when exactly
	 * one Org matches, so unknown codes are skipped.
	 */
	public String getDeptInput(){
		String result = "";
		String hql = "";
		StringTokenizer tokenizer = new StringTokenizer(deptString,",");
		while(tokenizer.hasMoreTokens()){
			String deptBm = tokenizer.nextToken();
			hql = "select org.name from Org org where org.bm=?";
			List deptList = coreService.find(hql, deptBm.trim());
			if(deptList !=null && deptList.size()==1){
				result = result + deptList.get(0) + ";";
			}
		}
		return result;
	}

	public String getDeptHide(){
		// Turns "01,02" into "01;02;"; an empty deptString gives ";".
		return deptString.replace(",", ";") + ";";
	}

	public List getSearchHqlShowList() {
		// Saved search state takes precedence over the value set on the action; null is returned
		// when neither is present.
		if(searchstate!=null && searchstate.getSearchHqlShow()!=null){
			return Arrays.asList(searchstate.getSearchHqlShow().split(","));
		}
		if (searchHqlShow != null) {
			return Arrays.asList(searchHqlShow.split(","));
		}
		return null;
	}

	public String getSearchHqlShow() {
		if(searchstate!=null && searchstate.getSearchHqlShow()!=null){
			return searchstate.getSearchHqlShow();
		}
		return searchHqlShow;
	}

	public void setSearchHqlShow(String searchhqlShow) {
		this.searchHqlShow = searchhqlShow;
	}

	public void setLastSelectedFieldMap(Map lastSelectedFieldMap) {
		this.lastSelectedFieldMap = lastSelectedFieldMap;
	}

	public Map getLastSelectedFieldMap() {
		return lastSelectedFieldMap;
	}

	public void setFieldList(List fieldList) {
		this.fieldList = fieldList;
	}

	public List getFieldList() {
		// Ignores the fieldList field and queries the service on every call.
		return service.getFields(tableName);
	}

	public void setSortField(String sortField) {
		this.sortField = sortField;
	}

	public String getSortField() {
		return sortField;
	}

	public void setDictExpress(String dictExpress) {
		this.dictExpress = dictExpress;
	}

	public String getDictExpress() {
		return dictExpress;
	}

	public QueryCond getQuery() {
		return (QueryCond) getEntity();
	}

	public void setQuery(QueryCond query) {
		setEntity(query);
	}

	public IFieldService getFieldService() {
		return service;
	}

	public void setFieldService(IFieldService service) {
		this.service = service;
	}

	public void setSearchstateService(ISearchstateService searchstateService) {
		this.searchstateService = searchstateService;
	}

	public ISearchstateService getSearchstateService() {
		return searchstateService;
	}

	public boolean getSearch() {
		return true;
	}

	public String getValueInput() {
		return valueInput;
	}

	public void setValueInput(String valueInput) {
		this.valueInput = valueInput;
	}

	public String getValueInputHide() {
		return valueInputHide;
	}

	public void setValueInputHide(String valueInputHide) {
		this.valueInputHide = valueInputHide;
	}

	public void setShowFields(List fieldsList) {
		showFieldsEditor = fieldsList;
	}

	public void setSearchhql(String searchhql) {
		this.searchhql = searchhql;
	}

}
