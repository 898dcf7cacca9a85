/*
 * Saves or reloads a user's complex advanced-query configuration and turns it into a runnable HQL
 * select that later requests read from the session. execute and update copy the posted sort,
 * display fields, marked-up HQL and table name into a SearchStateCond, tag the QueryCond with the
 * logged-in user and persist it. query instead reads these values back from a stored QueryCond.
 * All three then call directBussinessQuery, which strips the $$class$$ markers and builds the
 * final statement. The from-clause class list must be read from searchhql before processSearchHql
 * removes the markers, and transStringArray must run first because it fills showFieldMap.
 */
package com.ralralia.system.webwork.action;

import com.opensymphony.xwork.ActionContext;
import com.ralralia.core.util.DbNameConverterByXML;
import com.ralralia.core.util.DisplayInfo;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.ProtectedListAction;
import com.ralralia.system.domain.QueryCond;
import com.ralralia.system.domain.SearchStateCond;
import com.ralralia.user.domain.User;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 实现高级查询配置查询词的修改。 用户在查询配置的时候，可以选择“复杂”条件查询，以定制更加复杂的查询条件，
 * 同时还可以选择要显示的字段，进行套打，对查询结果显示列进行定制。
 *
 */
public class ComplexAdvanceQueryAction extends ProtectedListAction {
	
	private static final Log log = LogFactory.getLog(ComplexAdvanceQueryAction.class);
	
	/**
	 * Still carries its $$ markers when saved, so query() can later rebuild the from clause from
	 * the stored text; the markers are stripped only inside directBussinessQuery.
	 */
	private String searchhql;					//存储在数据库中的格式化后HQL语句。
												//如：$$com.ralralia.user.domain.User$$id>=1 and $$com.ralralia.user.domain.User$$id<=2
	
	private String searchHqlShow;				//页面中显示的查询条件
	
	private String depthql = "";                //追加到查询条件后的部门条件
	
	private List showFields;					//选择的直接业务主表的要显示字段。数据类型为List。
	
	/**
	 * Only the value 1 gives descending order in directBussinessQuery; 0, null or any other value
	 * gives ascending.
	 */
	private Integer sortType= new Integer(0); 	//初始化：升序
	
	private String sortField;					//页面用于排序的字段，而不是系统中字段的物理名称。
	
	private QueryCond query;					//高级查询项
	
	/**
	 * Keyed by the full class name taken from each display field, with that class's field names in
	 * the order they were chosen; every transStringArray call builds it anew.
	 */
	private Map showFieldMap;					//用于保存要显示的属性(字段)
	
	private String tableName;					//查询对象对应的 主表名
	
	private String deptHide;
	
	private String classNameSet;				//存储的为所有业务实体表的 类名+As+类名（小写） 的形式。如:com.ralralia.tableBx.domain.Fgate as fgate, com.ralralia.tableCc.domain.Superson as Superson

	public Class getPersistentClass() {
		return null;
	}
	
	public String execute(){
		try{
			// Must run while searchhql still holds its $$ class markers; the department clause
			// appended next contains none, so it does not change the from list.
			classNameSet = getClassNameSet(true);
			
			// The department clause is appended before saving, so the persisted HQL already
			// includes it.
			searchhql = searchhql + getDepthql();  // 类名以2个 $ 符号包围起来
			SearchStateCond conds=new SearchStateCond();
            
			conds.setSortField(sortField);
			conds.setSortType(sortType);
            // Besides the comma-joined string, this call refills showFieldMap, which
            // directBussinessQuery then puts into the session.
            conds.setShowFields(transStringArray(showFields));
            
            conds.setSearchHql(searchhql);
            conds.setSearchHqlShow(searchHqlShow);
            
            conds.setQueryCond(query);
            conds.setTableName(this.tableName);
            
            User user = (User)ActionContext.getContext().getSession().get("_USER_LOGIN_");
			query.setUserId(user.getId());
            query.setSearch(conds);
            // A new record is inserted here, whereas update() calls saveOrUpdate on the QueryCond
            // bound to this action.
            coreService.save(query);
			
			//页面的查询结构信息显示(包括sql语句输出、套打字段显示等)
			directBussinessQuery();
			
			return SUCCESS;
		}
		catch(Exception e){
			e.printStackTrace();
			return ERROR;
		}
	}
	
	//修改高级查询配置，界面 或 显示的内容
	public String update(){
		try{
			classNameSet = getClassNameSet(true);
			
			searchhql = searchhql + getDepthql();  // 类名以2个 $ 符号包围起来
			// Reuses the SearchStateCond already attached to the bound QueryCond, so the same
			// object is kept and only its values change.
			SearchStateCond conds = getQuery().getSearch();
            
			conds.setSortField(sortField);
			conds.setSortType(sortType);
            conds.setShowFields(transStringArray(showFields));
            
            conds.setSearchHql(searchhql);
            conds.setSearchHqlShow(searchHqlShow);
            
            conds.setQueryCond(query);
            conds.setTableName(this.tableName);
            
            User user = (User)ActionContext.getContext().getSession().get("_USER_LOGIN_");
			query.setUserId(user.getId());
            query.setSearch(conds);
            coreService.saveOrUpdate(query);
			
			//页面的查询结构信息显示(包括sql语句输出、套打字段显示等)
			directBussinessQuery();
			
			return SUCCESS;
		}
		catch(Exception e){
			e.printStackTrace();
			return ERROR;
		}
	}
	
	//根据编号id查询 高级查询配置 的界面，回显
	public String query(){
		try{
			ActionContext.getContext().getSession().remove("showFields");
			ActionContext.getContext().getSession().remove("hql");
			
			// Stored display fields are one comma-joined string; splitting it and passing it
			// through transStringArray rebuilds showFieldMap, and the returned string is not
			// needed.
			showFields=Arrays.asList(query.getSearch().getShowFields().split(","));
			transStringArray(showFields);
			
			sortField = query.getSearch().getSortField();
			sortType = query.getSearch().getSortType();
			searchhql = query.getSearch().getSearchHql();
			
			classNameSet = getClassNameSet(false);
			
			//页面的查询结构信息显示(包括sql语句输出、套打字段显示等)
			directBussinessQuery();
			
			return SUCCESS;
		}		
		catch (Exception e) {	
			e.printStackTrace();
			return ERROR;
		}
	}
	
	//生成查询HQL语句，并与显示字段、表名、类名一起放入会话
	private void directBussinessQuery() throws Exception {
		
		DisplayInfo dInfo = this.getDisplayInfo();
		dInfo.setShowMultiList(showFieldMap);
		// After this call searchhql holds plain HQL conditions and no longer matches the saved
		// text.
		this.processSearchHql();  //去掉以 $$ 包围的类名
		
		String mainClassName = getBuissinessClassName();
		// Example: with main class com.ralralia.user.domain.User the alias is user, giving "select
		// distinct user from com.ralralia.user.domain.User as user  where id>=1 and id<=2 ".
		String queryString="select distinct "+mainClassName.substring(mainClassName.lastIndexOf(".")+1).toLowerCase()+" from "+classNameSet+"  where "+searchhql+" ";
		// No order by clause is added when sortField is null.
		if(this.sortField!=null){
			if((this.sortType!=null)&&(this.sortType.intValue()==1)){
				queryString+=" order by "+sortField+" desc";
			}
			else{
				queryString+=" order by "+sortField+" asc";
			}
		}

		// Later requests in the same session read the statement and display fields from these
		// keys; query() removes the first two before they are rebuilt.
		ActionContext.getContext().getSession().put("showFields", showFieldMap);
		ActionContext.getContext().getSession().put("hql", queryString);
		ActionContext.getContext().getSession().put("tableName", query.getSearch().getTableName());
		ActionContext.getContext().getSession().put("className", getBuissinessClassName());
	}
	
	
	/* 功用：从 searchhql 中取出以 $$ 包围的业务实体类名，拼成“业务实体类1 as 业务实体类1（小写），业务实体类2 as 业务实体类2（小写）...”
	 * 没有找到类名时，使用查询主表对应的业务类名
	 * 返回：类名+As+类名（小写） 的形式
	 * 如 com.ralralia.tableBx.domain.Fgate as fgate, com.ralralia.tableCc.domain.Superson as superson
	 */
	private String getClassNameSet(boolean deptBoolean){
		
		// Example: "$$com.ralralia.user.domain.User$$id>=1 and
		// $$com.ralralia.user.domain.User$$id<=2" names the same class twice, it is added once,
		// and trimming the trailing comma leaves "com.ralralia.user.domain.User as user".
		String result = "";
		// 按成对的 $$ 取类名(类全名中也有"."), 别名为不含包名的类名的小写
		int startIndex = searchhql.indexOf("$$");
		
		String proccessHql = searchhql;
		while (startIndex >= 0) {
			// Markers must come in pairs: the closing $$ is searched from two characters past the
			// opening one, and the next search resumes two past the closing one.
			int endIndex = searchhql.indexOf("$$", startIndex + 2);

			String classHqlName = searchhql.substring(startIndex + 2, endIndex);
			String objectHqlName = classHqlName.substring(classHqlName.lastIndexOf(".") + 1).toLowerCase();
			// The leading comma lets the first entry match as well and compares whole names, so
			// a.User is not taken as already listed when only b.a.User has been added.
			if (("," + result).indexOf("," + classHqlName + " as ") < 0) {
				result += classHqlName + " as " + objectHqlName + ",";
			}
			startIndex = searchhql.indexOf("$$", endIndex + 2);
		}
		
		if (!result.equalsIgnoreCase("")) {
			result = result.substring(0, result
					.length() - 1);
		} else {
			// With no markers the main business class is used, and here the alias is the whole
			// lowercased full class name rather than the short name.
			String className = getBuissinessClassName();
			result = className + " as " + className.toLowerCase();
		}
		
		return result;
	}
	
	/* 功用：从 searchhql 中去掉所有以 $$ 包围的部分（含 $$ 本身）
	 */
	private void processSearchHql(){

		String tempStr = "";
		// Each pass cuts out the first $$...$$ pair, markers included, and rescans, so
		// "$$com.x.User$$id>=1" becomes "id>=1".
		while (searchhql.indexOf("$$") >= 0) {
			int startIndex = searchhql.indexOf("$$");
			int endIndex = searchhql.indexOf("$$", startIndex + 2);
			
			tempStr = (searchhql.substring(0, startIndex))	+ searchhql.substring(endIndex + 2);
			searchhql = tempStr;
		}

	}

	//List 转换成逗号分隔的字符串，同时按类名整理要显示的字段
	private String transStringArray(List showFieldList){
		
		showFieldMap=new LinkedHashMap();
		String result="";
		
		Iterator iter = showFieldList.iterator();
		while(iter.hasNext()){
			String fieldName = (String)iter.next();
			result+=fieldName+",";
			processShowField(fieldName);
		}
		// Drops the trailing comma: ["$$a.User$$name", "$$a.User$$age"] gives
		// "$$a.User$$name,$$a.User$$age". An empty list makes substring throw, which the calling
		// actions turn into ERROR.
		return result.substring(0,result.length()-1);
	}
	
	//针对每一个套打字段，进行处理
	private void processShowField(String fieldName){
		
		// The class name lies between the first and last $$ and the field name follows the last,
		// so "$$a.User$$name" files field name under class a.User; fields of one class share one
		// list.
		int startIndex=fieldName.indexOf("$$");
		int endIndex=fieldName.lastIndexOf("$$");
		String classAllName=fieldName.substring(startIndex+2,endIndex);
		String fieldSingleName=fieldName.substring(endIndex+2);
		
		List fieldList;
		if(showFieldMap.get(classAllName)==null){
			fieldList=new LinkedList();
		}else{
			fieldList=(List)showFieldMap.get(classAllName);
		}
		fieldList.add(fieldSingleName);
		showFieldMap.put(classAllName,fieldList);
	}
	
	
	//Get And Set Method ================================================
	public void setSortType(Integer sortType) {
		this.sortType=sortType;
	}
	
	public Integer getSortType() {
		return sortType;
	}
	
	public void setSortField(String sortField) {
		this.sortField=sortField;
	}
	
	public String getSortField() {
		return sortField;
	}
	
	public void setSearchhql(String searchhql){
		this.searchhql=searchhql;
	}
	
	public String getSearchhql(){
		return searchhql;
	}
	
	public void setSearchHqlShow(String searchhqlShow){
		this.searchHqlShow=searchhqlShow;
	}
	
	public String getSearchHqlShow(){
		return searchHqlShow;
	}
	
	public void setShowFields(List showFields) {
		this.showFields=showFields;
	}
	
	public List getShowFields() {
		return this.showFields;
	}

	public QueryCond getQuery() {
		return query;
	}
	
	public void setQuery(QueryCond query) {
		this.query = query;
	}
	
	/**
	 * When the request binds entityId, query is replaced by the stored QueryCond with that id,
	 * which query() and update() then read.
	 */
	public void setEntityId(java.lang.Integer id) {
        query=(QueryCond)this.coreService.
        getEntityObjectById(QueryCond.class,id);
    }
	
	public java.lang.String getTableName() {
		return this.tableName;
	}	
	
	public String getQueryTableName(){
    	return this.tableName;
    }
    
    public void setQueryTableName(String tablename){
    	this.tableName=tablename;
    }

    /**
     * Maps the table name stored on the query's SearchStateCond to a full class name through the
     * XML name mapping, so conds must already be attached to query.
     */
    private String getBuissinessClassName(){
		DbNameConverterByXML cfg=new DbNameConverterByXML();
		cfg.setTableName(query.getSearch().getTableName());
		return cfg.getClassAllName();
	}

	@Override
	public PaginationSupport getInitResult() {		
		return null;
	}

	public void setDeptHide(String deptHide) {
		this.deptHide = deptHide;
	}

	//所选部门(deptHide 为以";"分隔的机构编码)及其下级部门的条件，加在主表对象所属机构上
	private String getDepthql() {
		// A null value, or one made only of semicolons and spaces, adds no condition and returns
		// the empty depthql.
		if (deptHide == null || deptHide.replace(";", "").trim().equals("")) {
			return depthql;
		}
		DbNameConverterByXML cfg = new DbNameConverterByXML();
		cfg.setTableName(tableName);
		// Example: "001;002;" loses its trailing semicolons and becomes "001,002", so the clause
		// matches orgs coded 001 or 002 or whose direct parent has one of those codes; the alias
		// is the mapped class name of tableName, lowercased.
		String codes = deptHide.replaceAll(";+$", "").replace(';', ',');
		return " and " + cfg.getClassName().toLowerCase() + ".org in (select subdept from Org subdept left join subdept.parent parent"
				+ " where subdept.bm in (" + codes + ") or parent.bm in (" + codes + "))";
	}

}
