/*
 * Prepares the data for the advanced query page of one table. getQueryTerm loads the table's
 * configured query fields and builds a nested array of dictionary choices for them. It also
 * restores the sort and shown-field choices from a saved search state. execute and complex run it
 * directly, while update first takes the search state and table name from the submitted query
 * entity. fieldListNameMap is filled only by getQueryTerm and read by getAllObjectField, so that
 * getter works only after one of these actions has run.
 */
package com.ralralia.system.webwork.action;

import com.opensymphony.xwork.ActionContext;
import com.ralralia.core.generator.plugingen.DbNameConverter;
import com.ralralia.core.generator.plugingen.Util;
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
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AdvanceQueryTermAction extends ProtectedDetailAction{
	private static final Log log = LogFactory.getLog(AdvanceQueryTermAction.class);

	public Class getPersistentClass() {
		return QueryCond.class;
    }

	
	/**
	 * Table whose query fields are loaded; with the empty default, getAllField returns an empty
	 * map.
	 */
	private String tableName = "";
 
	private Integer sortType = new Integer(0);
	private Field sortField;
	private List fieldList=new ArrayList();
	private List lastSelectedFieldList=new ArrayList();
	/**
	 * Kept until getQueryTerm replaces it with the generated array text.
	 */
	private String dictExpress=" ";
	private IFieldService service;
	private ISearchstateService searchstateService;
	/**
	 * Saved search state; when none was bound, getQueryTerm puts an empty SearchStateCond here so
	 * later reads of it need no null check.
	 */
	private SearchStateCond searchstate;
	/**
	 * Field name to Field, built by getQueryTerm and used to resolve the sort and shown fields by
	 * name; it is null until then.
	 */
	private Map fieldListNameMap;
	
	private boolean search;
	 
    public String execute() {
        try {
            getQueryTerm();
            return "success";
        } catch (Exception e) {
            e.printStackTrace();
            return "error";
        }
    }
    
    public String complex() {
        try {
        	 getQueryTerm();
            return "success";
       } catch (Exception e) {
            e.printStackTrace();
            return "error";
        }
    }
  
    public void getQueryTerm() throws Exception {
    	// Drops the shown-field list and HQL left in the session by an earlier query before the
    	// page is rebuilt.
    	ActionContext.getContext().getSession().remove("showFields");  
    	ActionContext.getContext().getSession().remove("hql");  

    	List queryList= service.getFields(tableName);
        Iterator iter = queryList.iterator();
        StringBuffer sb=new StringBuffer();
        sb.append("[");
        // first suppresses the comma before the first entry, so each field adds exactly one entry
        // with no leading separator.
        boolean first=true;

        fieldList = new LinkedList();
        
        fieldListNameMap = new HashMap();

        while (iter.hasNext()){
            if(first){
                first=false;
            }else{
                sb.append(",");
            }

            Field field = (Field) iter.next();
            fieldList.add(field);
            fieldListNameMap.put(field.getName(), field);
           // Each field adds one inner array, in fieldList order: dictionary-backed fields list
           // their name/value pairs flat, and other fields add an empty array. For example, a
           // plain field followed by a field with items A=1 and B=2 gives [[],["A","1","B","2"]].
           if(Boolean.TRUE.equals(field.getFromDict())){
               Dictionary dictionary = (Dictionary)dictService.getEntityObjectById(new Integer(field.getDictId()));
               Iterator it=dictionary.getItemSet().iterator();
               sb.append("[");
               // The first item is written without a leading comma and every later item with one.
               if(it.hasNext()){
                    DictItem item = (DictItem)it.next();
                    sb.append("\""+item.getName()+"\",\""+item.getValue()+"\"");
               }
               while(it.hasNext()){
                   DictItem item = (DictItem)it.next();
                   sb.append(",\""+item.getName()+"\",\""+item.getValue()+"\"");
               }
               sb.append("]");
           }else{
           	sb.append("[]");
           }
        }

        sb.append("]");
        this.dictExpress = sb.toString();
        lastSelectedFieldList = new LinkedList();
        if (this.searchstate == null) {
        	searchstate = new SearchStateCond();
        }
       	// A sort field name that is missing or unknown falls back to a Field with an empty name,
       	// so sortField is never null after this point.
       	sortField = (Field)fieldListNameMap.get(searchstate.getSortField());
       	if (sortField == null) {
       		sortField = new Field();
       		sortField.setName("");
       	}
       	sortType = searchstate.getSortType();
       	if (sortType == null) {
       		sortType = new Integer(0);
       	}
       	// With no saved shown fields, lastSelectedFieldList stays empty.
       	if (searchstate.getShowFields() == null) {
       		return;
       	}
       	// Names are resolved in their saved order, and names that no longer match a field are
       	// dropped; for example, "age,gone,name" keeps age and name.
       	String[] fieldNames = searchstate.getShowFields().split(",");
       	for (int i=0;i<fieldNames.length;i++) {
       		Field selectedField = (Field)fieldListNameMap.get(fieldNames[i]);
       		if (selectedField != null) {
       			lastSelectedFieldList.add(selectedField);
       		}
       	}

    }
    
    public String update() {
    	try {
    		// The search state comes from the submitted QueryCond, and its table name is set
    		// before getQueryTerm loads the fields for that table.
    		searchstate = getQuery().getSearch();
    		setQueryTableName(searchstate.getTableName());
            getQueryTerm();
           return "success";
       } catch (Exception e) {
           e.printStackTrace();
           return "error";
       }
    }

    /**
     *获得查询的所有表名
     */    
	public Map getAllTable(){
		// Lists the tables whose system flag is 0 as name to display name; the LinkedHashMap keeps
		// the query's order.
		String hql = "from MappingTable table where table.system =0";
		List tableList = dictService.find(hql);
		Iterator iter = tableList.iterator();
		Map tableMap = new LinkedHashMap();
		while(iter.hasNext()){
			MappingTable table = (MappingTable)iter.next();
			tableMap.put(table.getName(), table.getShowName());
		}
		return tableMap;
	}



	private Map getAllField(){
		if(tableName.equalsIgnoreCase("")){
			return new LinkedHashMap();
		}
		// Column-to-property mapping for the current table, read through the XML name converter.
		DbNameConverterByXML reader = new DbNameConverterByXML();
		reader.setTableName(tableName);
		Map fieldMap = reader.getPropertyMapping();

		return fieldMap;
	}
    
	/**
	 * 从Field表里得出用户的所有查询字段的对象名
	 * @return
	 */    
	public Map getAllObjectField(){
		// Keys are property names prefixed with obj., and values are the fields' display names. A
		// column missing from the mapping gives the key obj.null. Order follows the hash order of
		// fieldListNameMap, not the field order.
		Map result = new LinkedHashMap();
		//得出所有字段的映射
		Map objectField = getAllField();
		//从自定义查询字段表中得出字段的中文名
		Iterator iter = fieldListNameMap.keySet().iterator();
		while(iter.hasNext()){
			String columnName = (String)iter.next();
			Field field = (Field)fieldListNameMap.get(columnName);
			String showName = field.getShowName();
			String propertyName = (String)objectField.get(columnName);
			result.put("obj."+propertyName, showName);
		}
		return result;
	}
	
	public String getColumnObjectName(String columnName){
		// Converts the column name to a variable name, then lowercases its first letter.
		return Util.decapitalise(DbNameConverter.getInstance().columnNameToVariableName(columnName));
	}
	
	public String getQueryTableName() {
		return tableName;
	}
	
    public void setQueryTableName(String tablename) {
        this.tableName = tablename;
    }

    public List getCustomQueryTableName(){
    	List result = new ArrayList();
    	result.add(this.tableName);
    	return result;
    }
    
    public List getAllCustomField(){
    	return service.getFields(this.tableName);
    }
    
   
	public void setSortType(Integer sortType) {
		this.sortType = sortType;
	}

	public Integer getSortType() {
		return sortType;
	}

	
	

	public String getSearchhql() {
		if (searchstate != null) {
			return searchstate.getSearchHql();
		}
		return "";
	}
	
	public List getSearchHqlShowList() {
		if (searchstate != null && searchstate.getSearchHqlShow() != null) {
			// Returns null, not an empty list, when nothing is saved; otherwise it returns one
			// entry per comma-separated part.
			return Arrays.asList(searchstate.getSearchHqlShow().split(","));
		}
		return null;
	}
	
	public String getSearchHqlShow() {
		
		return searchstate.getSearchHqlShow();
	}

	public void setLastSelectedFieldList(List lastSelectedFieldList) {
		this.lastSelectedFieldList = lastSelectedFieldList;
	}

	public List getLastSelectedFieldList() {
		return lastSelectedFieldList;
	}

	public void setFieldList(List fieldList) {
		this.fieldList = fieldList;
	}

	public List getFieldList() {
		// Queries the service again instead of returning the list built by getQueryTerm.
		return service.getFields(this.tableName);
	}



	public void setSortField(Field sortField) {
		this.sortField = sortField;
	}

	public Field getSortField() {
		return sortField;
	}


	

	public void setDictExpress(String dictExpress) {
		this.dictExpress = dictExpress;
	}

	public String getDictExpress() {
		return dictExpress;
	}
	




    



	public QueryCond getQuery() {
		// The action's entity is a QueryCond, matching getPersistentClass.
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



	/**
	 * 是否为搜索时弹出的对话框，总是返回true
	 */
	public boolean getSearch() {
		// Fixed at true; the page treats this action as the dialog opened from a search.
		return true;
	}
	
}
