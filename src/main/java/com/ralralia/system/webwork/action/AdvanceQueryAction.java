/*
 * Web action behind the advanced query screen. It saves a user's query as a QueryCond linked to a
 * SearchStateCond (sort, shown columns, HQL condition), then tells the result page what to run by
 * putting showFields, hql, tableName and className into the session. execute and update store the
 * condition and build a full HQL statement in directBussinessQuery; complex stores it but passes
 * on only the raw condition; query reruns a stored condition without saving. className,
 * classAllName and packageName are set only by setQueryTableName, so it must run before a
 * statement is built.
 */
package com.ralralia.system.webwork.action;

import com.opensymphony.xwork.ActionContext;
import com.ralralia.core.generator.plugingen.DbNameConverter;
import com.ralralia.core.generator.plugingen.Util;
import com.ralralia.core.util.DbNameConverterByXML;
import com.ralralia.core.util.DisplayInfo;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.ProtectedListAction;
import com.ralralia.system.domain.QueryCond;
import com.ralralia.system.domain.SearchStateCond;
import com.ralralia.user.domain.User;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * 
 * 用于保存查询条件和显示字段和设置到session中,同时进行跳转。
 * </p>
 * 
 */
public class AdvanceQueryAction extends ProtectedListAction {
	private static final Log log = LogFactory.getLog(AdvanceQueryAction.class);

	// 业务表名
	private String tableName;
	// 检索条件
	private String searchhql;
	// 展示查询条件
	private String searchHqlShow;
	// 展示字段列表
	private List showFields;
	// 排序方式
	private Integer sortType = new Integer(0);// 0正序,1逆序
	// 排序字段
	private String sortField;

	// 查询对象的Class名称，由表名取得
	private String className;

	// 查询对象的Class全名
	private String classAllName;

	// 包名
	private String packageName;

	// 查询参数对象
	private QueryCond query;

	/**
	 * 没有对应的持久化类,返回null
	 */
	@Override
	public Class getPersistentClass() {
		return null;
	}

	/**
	 * 将查询条件保存到数据库,并且进行跳转
	 * 
	 * @return 跳转标志
	 */
	public String execute() {
		try {
			// A new condition is attached to the query bound from the request, and save inserts it
			// as a new stored query.
			SearchStateCond stateCond = new SearchStateCond();
			stateCond.setSortField(sortField);
			stateCond.setSortType(sortType);
			stateCond.setTableName(tableName);
			stateCond.setShowFields(this.transStringArray(showFields));
			stateCond.setSearchHql(searchhql);
			stateCond.setSearchHqlShow(searchHqlShow);
			stateCond.setQueryCond(query);
			// The logged-in user is read from the session key _USER_LOGIN_; with no user there,
			// getId throws and the action returns ERROR.
			User currentUser = (User) ActionContext.getContext().getSession()
					.get("_USER_LOGIN_");
			query.setUserId(currentUser.getId());
			query.setSearch(stateCond);
			this.coreService.save(query);
			// directBussinessQuery turns sortField into a property name; the condition built above
			// already holds the column name.
			directBussinessQuery();
			return SUCCESS;
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR;
		}
	}

	/**
	 * 保存查询条件,并将显示字段和查询条件放入session
	 * 
	 * @return 跳转标志
	 */
	public String complex() {
		try {
			SearchStateCond stateCond = new SearchStateCond();
			stateCond.setSortField(sortField);
			stateCond.setSortType(sortType);
			stateCond.setTableName(tableName);
			stateCond.setShowFields(this.transStringArray(showFields));
			stateCond.setSearchHql(searchhql);
			// Unlike execute, searchHqlShow is not stored here, which decides the branch that
			// query later takes.
			stateCond.setQueryCond(query);
			User currentUser = (User) ActionContext.getContext().getSession()
					.get("_USER_LOGIN_");
			query.setUserId(currentUser.getId());
			query.setSearch(stateCond);
			this.coreService.save(query);
			Map showMap = new HashMap();
			showMap.put(classAllName, showFields);
			ActionContext.getContext().getSession().put("showFields",
					showMap);
			// The session gets the bare condition text here, not a full "from ... where"
			// statement.
			ActionContext.getContext().getSession().put("hql", searchhql);
			ActionContext.getContext().getSession().put("tableName", tableName);
			ActionContext.getContext().getSession().put("className", classAllName);
			return SUCCESS;
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR;
		}
	}

	/**
	 * 修改自定义查询条件
	 * 
	 * @return 跳转标志
	 */
	public String update() {
		try {
			// Reuses the condition already attached to query, for example one loaded by
			// setEntityId; if none is attached, the null dereference is caught and ERROR is
			// returned.
			SearchStateCond stateCond = query.getSearch();
			stateCond.setSortField(sortField);
			stateCond.setSortType(sortType);
			stateCond.setTableName(tableName);
			stateCond.setShowFields(this.transStringArray(showFields));
			stateCond.setSearchHql(searchhql);
			stateCond.setSearchHqlShow(searchHqlShow);
			stateCond.setQueryCond(query);
			query.setSearch(stateCond);
			this.coreService.update(query);
			directBussinessQuery();
			return SUCCESS;
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR;
		}
	}

	/**
	 * 不再进行数据库保存,直接用于跳转
	 * 
	 * @return 跳转标志
	 */
	public String query() {
		try {
			// Removed first, so if a later step throws, the session holds no showFields or hql
			// entry at all.
			ActionContext.getContext().getSession().remove("showFields");
			ActionContext.getContext().getSession().remove("hql");
			// Goes through the setter so the class names are resolved from the stored table name.
			this.setQueryTableName(query.getSearch().getTableName());
			// Splitting "a,b," gives [a, b] because String.split drops the trailing empty string
			// left by the comma that transStringArray appends.
			showFields = Arrays.asList(query.getSearch().getShowFields()
					.split(","));
			sortField = query.getSearch().getSortField();
			sortType = query.getSearch().getSortType();
			searchhql = query.getSearch().getSearchHql();
			// Conditions saved by execute or update carry searchHqlShow and are rebuilt into full
			// HQL; those saved by complex are passed on as raw condition text.
			if (query.getSearch().getSearchHqlShow() != null) {
				directBussinessQuery();
			} else {
				Map showMap = new HashMap();
				if (showFields != null) {
					showMap.put(classAllName, showFields);
				}
				ActionContext.getContext().getSession().put("showFields",
						showMap);
				ActionContext.getContext().getSession().put("hql", searchhql);
				ActionContext.getContext().getSession().put("tableName",
						query.getSearch().getTableName());
				ActionContext.getContext().getSession().put("className",
						classAllName);
			}
			return SUCCESS;
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR;
		}
	}

	/**
	 * 直接查询业务对象,将显示字段、查询语句、表名和类名放入session。
	 * 排序字段由数据库字段转化为对象属性。
	 * 
	 */
	private void directBussinessQuery() throws Exception {
		// Shown fields are keyed by the fully qualified class name in DisplayInfo and in the
		// session; with null showFields the session gets an empty map.
		DisplayInfo dInfo = getDisplayInfo();
		Map showMap = new HashMap();
		if (showFields != null) {
			showMap.put(classAllName, showFields);
			dInfo.setShowMultiList(showMap);
		}
		// Must run before the order by is added, because sortField arrives as a column name; a
		// column with no mapping makes sortField null, and then no order by is added.
		this.fieldDataToObjectData();
		// For class Foo, condition a=1, property name and sort type 1, this gives "from Foo as obj
		// where a=1  order by obj.name desc"; a null type or any value other than 1 sorts
		// ascending.
		String queryString = "from " + className + " as obj" + " where "
				+ searchhql + " ";
		if (sortField != null) {
			if (sortType != null && sortType.intValue() == 1) {
				queryString += " order by obj." + sortField + " desc";
			} else {
				queryString += " order by obj." + sortField + " asc";
			}
		}
		ActionContext.getContext().getSession().put("showFields", showMap);
		ActionContext.getContext().getSession().put("hql", queryString);
		ActionContext.getContext().getSession().put("tableName",
				query.getSearch().getTableName());
		ActionContext.getContext().getSession().put("className",
				classAllName);
	}

	/**
	 * 将排序的数据库字段转化为对象属性
	 * 
	 */
	private void fieldDataToObjectData() {
		DbNameConverterByXML cfg = new DbNameConverterByXML();
		cfg.setTableName(tableName);
		Map propertyMap = cfg.getPropertyMapping();
		sortField = (String) propertyMap.get(sortField);
	}

	/**
	 * 获得表对应的领域对象类名
	 * 
	 * @param tableName
	 *            表名
	 */
	private void getBuissinessClassName(String tableName) {
		DbNameConverterByXML cfg = new DbNameConverterByXML();
		cfg.setTableName(tableName);
		classAllName = cfg.getClassAllName();
		className = cfg.getClassName();
		packageName = cfg.getPackageName();
		// Keeps the characters from index 10 up to the next dot at or after index 10; if there is
		// no such dot, indexOf returns -1 and substring throws.
		int startIndex = 10;
		int endIndex = packageName.indexOf(".", 10);
		packageName = packageName.substring(startIndex, endIndex);
	}

	/**
	 * 将字段变成查询语句的字段列表
	 * 
	 * @param showFieldList
	 * @return List转化的字符串
	 */
	private String transStringArray(List showFieldList) {
		// Appends a comma after every element, so [a, b] gives "a,b,"; a null list throws, and the
		// calling action turns that into ERROR.
		String result = "";
		for (Iterator iter = showFieldList.iterator(); iter.hasNext();) {
			result += iter.next() + ",";
		}
		return result;
	}

	/**
	 * 将表字段名变为对象属性名
	 * 
	 * @param columnName
	 * @return String
	 */
	private String getColumnObjectName(String columnName) {
		return Util.decapitalise(DbNameConverter.getInstance()
				.columnNameToVariableName(columnName));
	}

	public String getQueryTableName() {
		return tableName;
	}

	public void setQueryTableName(String tablename) {
		this.tableName = tablename;
		getBuissinessClassName(tablename);
	}

	public void setSortType(Integer sortType) {
		this.sortType = sortType;
	}

	public Integer getSortType() {
		return sortType;
	}

	public void setSortField(String sortField) {
		this.sortField = sortField;
	}

	public String getSortField() {
		return sortField;
	}

	public void setSearchhql(String searchhql) {
		this.searchhql = searchhql;
	}

	public String getSearchhql() {
		return searchhql;
	}

	public void setSearchHqlShow(String searchhqlShow) {
		this.searchHqlShow = searchhqlShow;
	}

	public String getSearchHqlShow() {
		return searchHqlShow;
	}

	public void setShowFields(List showFields) {
		this.showFields = showFields;
	}

	public List getShowFields() {
		return showFields;
	}

	public QueryCond getQuery() {
		return query;
	}

	public void setQuery(QueryCond query) {
		this.query = query;
	}

	/**
	 * Loading by id replaces any query bound from request parameters; update and query then work
	 * on the loaded QueryCond.
	 */
	public void setEntityId(Integer id) {
		this.query = (QueryCond) this.coreService.getEntityObjectById(
				QueryCond.class, id);
	}

	public String getTableName() {
		return tableName;
	}

	public String getClassName() {
		return className;
	}

	public String getPackageName() {
		return packageName;
	}

	/**
	 * No initial list is built here; the result action reads the session entries this action
	 * writes.
	 */
	public PaginationSupport getInitResult() {
		return null;
	}
}
