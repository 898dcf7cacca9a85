/*
 * Prepares the page on which an administrator edits a complex advanced-query configuration.
 * getQueryTerm, reached from execute, complex and update, loads the main table's field
 * definitions, builds dictExpress as a JSON-style array of dictionary options per field and
 * indexes fields by name. It then maps the stored SearchStateCond's sort field, sort order and
 * display fields back onto Field objects for highlighting. update first takes the SearchStateCond
 * from the bound QueryCond and sets the main table from it, because getQueryTerm reads
 * mainTableName. The remaining getters feed the page tables, fields and property-to-display-name
 * maps looked up on each call.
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
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 实现高级查询配置查询词的修改。 管理员在查询配置的时候，可以选择“复杂”条件查询，以定制更加复杂的查询条件，
 * 同时还可以选择要显示的字段。
 * 
 */
public class ComplexAdvanceQueryTermAction extends ProtectedDetailAction {

	private static final Log log = LogFactory.getLog(AdvanceQueryTermAction.class);
	
	private String mainTableName="";							//主表名，如：SBXX
	private String subTableName="";						 		//子表名，如：WFKXX
	private Integer sortType= new Integer(0); 					//初始化：升序
	private Field sortField;                       				//系统字段，只取名称
	private List mainFieldList=new ArrayList();					//自定义查询主表具有条件查询的字段
	private List subFieldList=new ArrayList();					//自定义查询子表具有条件查询的字段
	
	private List lastSelectedFieldList=new ArrayList();     	//查询结果表格中已经选择要显示的字段
	/**
	 * Remains a single space until getQueryTerm replaces it.
	 */
	private String dictExpress =" ";							//存放所有的数据词典的字典项信息的JSON格式的字符串
	
	private IFieldService service;
    private ISearchstateService searchstateService;
	private SearchStateCond searchstate;                    	//为点选修改按钮的时候使用，如果进入主界面时候使用添加按钮，则不使用此属性。
	                                                                                    // * * * * * SearchStateCond 就是 QueryCond 的 Search 属性 * * * * * 
	
	private Map fieldListNameMap;								//字段名到字段对象的映射
	
	private boolean search;
	
	public Class getPersistentClass() {
		return QueryCond.class;
	}
	
	public String execute(){
		try{
			getQueryTerm();
			return SUCCESS;
		}
		catch(Exception e){
			e.printStackTrace();
			return ERROR;
		}
	}
	
	public String complex() {
		try {
			getQueryTerm();
			return SUCCESS;
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR;
		}
	}
	
	public void getQueryTerm() throws Exception{

		// Removes the statement and display fields that ComplexAdvanceQueryAction left in the
		// session, so they are not reused while configuring.
		ActionContext.getContext().getSession().remove("showFields");
		ActionContext.getContext().getSession().remove("hql");	
        
		//得到主表中的所有字段设置的属性信息(对象列表)
        List queryList=this.service.getFields(mainTableName);
		Iterator iter=queryList.iterator();
		// Example: two fields, the second taken from a dictionary with items (A,1) and (B,2), give
		// [[],["A","1","B","2"]]; entry i belongs to field i of mainFieldList.
		StringBuffer sb=new StringBuffer();
		sb.append("[");
		boolean first=true;
		mainFieldList=new LinkedList();
        this.fieldListNameMap=new HashMap();
        while(iter.hasNext()){
        	if(first)
        		first=false;
        	else
        		sb.append(",");
        	
        	//每个字段都保存在 mainFiledList 中
        	Field field=(Field)iter.next();
        	mainFieldList.add(field);
        	// A later field with the same name replaces an earlier one in this map, while
        	// mainFieldList keeps both.
        	this.fieldListNameMap.put(field.getName(),field);
        	
        	//如果字段为数据字典对象，将字段 和 数据字典项信息，输出成JSON格式，作用可以见字段条件项。
        	if(Boolean.TRUE.equals(field.getFromDict())){
        		// One dictionary lookup per dictionary-backed field; its item names and values
        		// alternate in one flat array rather than being paired.
        		Dictionary dictionary=(Dictionary)dictService.getEntityObjectById(new Integer(field.getDictId()));
        		Iterator it=dictionary.getItemSet().iterator();
        		sb.append("[");
        		if(it.hasNext()){
        			DictItem item=(DictItem)it.next();
        			sb.append("\""+item.getName()+"\",\""+item.getValue()+"\"");
        		}
        		while(it.hasNext()){
        			DictItem item=(DictItem)it.next();
        			sb.append(",\""+item.getName()+"\",\""+item.getValue()+"\"");
        		}
        		sb.append("]");
        	}
        	else
        		sb.append("[]");
        }
        
        sb.append("]");
        
        this.dictExpress=sb.toString();
        
		//如果当前是更新配置操作的话，查询结果中已经选择点击过的字段都存放于 lastSelectedFieldList 中
        lastSelectedFieldList = new LinkedList();
        
		// 修改状态查询，SearchStateCond searchstate 为 QueryCond 的 Search 属性
        if(searchstate==null)
            searchstate=new SearchStateCond();
        
        // * * * * * 把数据库中原有实例的对象的属性值显示到“复杂查询修改”页面中查询条件配置。 * * * * *
		sortField=(Field)this.fieldListNameMap.get(searchstate.getSortField());
        // A blank Field still gives the page a name to read when the stored sort field is absent
        // or not among the main table's fields.
        if(sortField==null){
        	sortField=new Field();
        	sortField.setName("");
        }
		// Null falls back to 0, the ascending order.
		sortType=searchstate.getSortType(); 
        if(sortType==null)
        	sortType=new Integer(0);
        
        // 1、更新的主表列表字段信息，即应该以那个高亮显示
        if(searchstate.getShowFields()!=null){
        	// Stored names that match no field of the current main table are skipped, so they stay
        	// unselected.
        	String fieldNames[] = searchstate.getShowFields().split(",");
            for(int i=0;i<fieldNames.length;i++){
            	Object obj=this.fieldListNameMap.get(fieldNames[i]);
            	if(obj!=null)
            		lastSelectedFieldList.add(obj);
            }
        }
    }
	
	public String update(){
		
		try{	
			// searchstate must be set before getQueryTerm, which otherwise starts from an empty
			// SearchStateCond.
			searchstate=this.getQuery().getSearch();
			
			// 定义当前的高级查询配置 相关的主表名。即是从高级查询配置管理界面中点选修改的那一条配置信息
			this.setMainQueryTableName(searchstate.getTableName());
			
			// Runs after the table name is set, so fields are loaded for the configuration's own
			// table.
			this.getQueryTerm();
	        
			return SUCCESS;
		}
		catch(Exception e){
			e.printStackTrace();
			return ERROR;
		}
	}
	
	/**
	 * 取得可用于自定义查询的表
	 * @return 表名到表显示名的映射
	 */
	public Map getAllTable() {
		// Only mapping tables flagged system = 1 are offered; the linked map keeps the query's
		// order.
		String hql="from MappingTable table where table.system =1";
		List tableList=this.dictService.find(hql);
		Iterator iter=tableList.iterator();
		Map tableMap=new LinkedHashMap();
		while(iter.hasNext()){
			MappingTable table=(MappingTable)iter.next();
			tableMap.put(table.getName(),table.getShowName());
		}
		return tableMap;
	}
	
	/**
	 * 表的字段到对象属性的映射；表名为空时返回空映射
	 * @return 字段属性对(<字段名，属性名>)
	 */
	private Map getAllField(String tableName){
		// An empty table name, as the empty defaults of mainTableName and subTableName give,
		// yields an empty map without consulting the XML name mapping.
		if(tableName.equalsIgnoreCase("")){
			return new LinkedHashMap();
		}								
		DbNameConverterByXML reader = new DbNameConverterByXML();
		reader.setTableName(tableName);
		Map fieldMap = reader.getPropertyMapping();//它包含了这个对象的所有属性的映射.
		return fieldMap;
	}	
	
	/**
	 * 主表对象的属性
	 * @return 属性名到字段显示名的映射
	 */
	public Map getAllMainObjectField(){
		return this.getAllObjectField(mainTableName);
	}
	
	public Map getAllSubObjectField(){
		return this.getAllObjectField(subTableName);
	}
	
    /**
     * Joins two lookups by field name: the field list supplies the display name and the XML
     * mapping the property name. Fields missing from the mapping all get a null key, so the last
     * of them wins.
     */
    public Map getAllObjectField(String tableName){
    	Map result=new LinkedHashMap();
    	Map objectField=getAllField(tableName);
    	Iterator iter=this.service.getFields(tableName).iterator();
    	while(iter.hasNext()){
    		Field field=(Field)iter.next();
            String showName=field.getShowName();
            String propertyName=(String)objectField.get(field.getName());
            result.put(propertyName,showName);
    	}
    	return result;
    }
    
    public String getMainQueryTableName(){
		return this.mainTableName;
	}
    
    public void setMainQueryTableName(String tablename){
		this.mainTableName=tablename;
	}
    
    public String getSubQueryTableName(){
		return this.subTableName;
	}
    
    public void setSubQueryTableName(String tablename){
    	this.subTableName=tablename;
	}
    
    //初始化显示自定义查询配置的表
    public List getMainCustomQueryTableName(){
    	// Wraps the single table name in a list for the page; the subtable variant does the same.
    	List result=new ArrayList();
    	result.add(mainTableName);
		return result;
	}
    
    public List getSubCustomQueryTableName(){
    	List result=new ArrayList();
    	result.add(subTableName);
		return result;
	}
	
	/**
	 * 获得所有字段
	 * @return 字段列表
	 */
	public List getAllMainCustomField(){
		return this.service.getFields(mainTableName);
	}
	
	public List getAllSubCustomField(){
		return this.service.getFields(subTableName);
	}
		
	//JSP中使用的Get And Set Method ============
	public void setSortType(Integer sortType) {
		this.sortType=sortType;
	}
	
	public Integer getSortType() {
		return sortType;
	}
	
	//页面显示查询词
	public String getSearchhql() {
		// Returns the stored HQL with its $$ markers intact, or an empty string before any
		// configuration is loaded.
		if(searchstate!=null)
            return searchstate.getSearchHql();
		return "";
	}
	
	public List getSearchHqlShowList() {
        // Splits the stored display text into one entry per comma-separated part; null when
        // nothing is stored.
        if((searchstate!=null)&&(searchstate.getSearchHqlShow()!=null)){
            return Arrays.asList(searchstate.getSearchHqlShow().split(","));
        }
        return null;
    }
	
	public String  getSearchHqlShow() {
        return searchstate.getSearchHqlShow();
    }
	
	public void setLastSelectedFieldList(List lastSelectedFieldList){
		this.lastSelectedFieldList=lastSelectedFieldList;
	}
	
	public List getLastSelectedFieldList(){
		return lastSelectedFieldList;
	}
	
	public void setMainFieldList(List fieldList){
		this.mainFieldList=fieldList;
	}
	
	public void setSubFieldList(List fieldList){
		this.subFieldList=fieldList;
	}
	
	//原有的查询条件
	public List getMainFieldList() {
		// Queries the field service on each call rather than returning the mainFieldList field.
		return this.service.getFields(this.mainTableName);
	}
    
	public List getSubFieldList() {
		return this.service.getFields(this.subTableName);
	}
    
	public void setSortField(Field sortField) {
		this.sortField=sortField;
	}
	
	public Field getSortField() {
		return sortField;
	}
	
	public void setDictExpress(String dictExpress){
		this.dictExpress=dictExpress;
	}
	
	public String getDictExpress() {
		return dictExpress;
	}

	public QueryCond getQuery() {
		// The configuration is the entity held by the base detail action.
		return (QueryCond)getEntity();
	}
	
	public void setQuery(QueryCond query) {
		setEntity(query);
	}
		
	public IFieldService getFieldService(){
        return service;
    }
    
    public void setFieldService(IFieldService service){
        this.service=service;
    }
    
    //Get And Set Method ================================================
    public void setSearchstateService(ISearchstateService searchstateService) {
		this.searchstateService = searchstateService;
	}
    
    public ISearchstateService getSearchstateService() {
		return searchstateService;
	}

	/**
	 * Returns true whatever the search field holds.
	 */
	public boolean getSearch(){
    	return true;
    }
}
