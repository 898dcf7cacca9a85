/*
 * Turns one page of query results into table data for a list page, held in a DisplayInfo that the
 * view reads. execute picks the columns to show, fetches the page from the subclass's
 * getInitResult and passes it to wrapResult. wrapResult loads the table's fields and, when
 * enabled, the user's operations, then resolves shown and hidden columns into FieldInfoClass
 * entries. reflectResult then reads each row as values: entity rows through getters, Object[] rows
 * by position. Dictionary codes become item names, dates are formatted, and each shown row gets a
 * "red" or "black" tag from the tagRedKey match.
 */
package com.ralralia.core.webwork.action;

import com.opensymphony.xwork.ActionContext;
import com.ralralia.core.util.DbNameConverterByXML;
import com.ralralia.core.util.DisplayInfo;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.converter.DateConverter;
import com.ralralia.system.domain.DictItem;
import com.ralralia.system.domain.Dictionary;
import com.ralralia.system.domain.Field;
import com.ralralia.system.domain.MappingTable;
import com.ralralia.system.service.IFieldService;
import com.ralralia.system.service.IMappingTableService;
import com.ralralia.user.domain.User;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ProtectedListAction extends ProtectedAction {
	/**
	 * Collects header names, row values, hidden values, total pages and operations; it is created
	 * once in the constructor and nothing here clears its lists, so repeated wrapResult calls on
	 * one instance append to them.
	 */
	private DisplayInfo _info;

	protected IMappingTableService mappingTableService;

	protected IFieldService fieldService;

	/**
	 * All fields of the table named in the latest wrapResult call; the default column set takes
	 * its leading entries.
	 */
	private List fieldList;

	/**
	 * FieldInfoClass entries for shown columns, in column order; for Object[] rows its size
	 * decides where hidden values begin.
	 */
	private List fieldShowList = new ArrayList();

	private List fieldHideList = new ArrayList();

	/**
	 * Property name of the key column of className, set in transDBField when a mapping name
	 * matches className; processShowValue reads it for the first cell of each entity row.
	 */
	private String keyColumn;

	private String className;

	protected PaginationSupport listResult;

	private static final Log log = LogFactory.getLog(ProtectedListAction.class);

	/**
	 * One "red" or "black" per shown row, parallel to the field value list; reflectResult rebuilds
	 * it on each call.
	 */
	private List tagProcessList;

	private String tagRedKey;

	/**
	 * Column choice as "|"-separated field names, either set from the request or restored by
	 * execute from the session key "showSelectField".
	 */
	private String showFieldString;
	
	/**
	 * When "true" (any case), execute drops the remembered column choice from the session.
	 */
	private String rootFlag="false";
	
	/**
	 * When true, wrapResult loads the operation list for the session user and getFuncCode;
	 * defaults to true.
	 */
	private boolean noPerm=true;
	
	private String tableName;

	public ProtectedListAction(){
		_info = new DisplayInfo();
	}

	public abstract String getTableName();

	/**
	 * Pairs a Field with its entity property name from the XML mapping and, for dictionary fields,
	 * the loaded Dictionary; instances are built in transDBField.
	 */
	class FieldInfoClass {
		public Field field;

		public String variableName;

		public Dictionary dict;

		public FieldInfoClass() {
		}

	}

	/**
	 * 包装结果信息并封装到displayInfo
	 * 
	 * @param tableName
	 * @param result
	 * @throws InvocationTargetException 
	 * @throws IllegalAccessException 
	 * @throws IOException 
	 */
	public void wrapResult(String tableName, PaginationSupport result, String className) throws InvocationTargetException, IllegalAccessException, IOException {

		// With a page, total pages are recorded before the rows; with a null page the list
		// overload still loads fields and permissions but adds no rows.
		if (result != null) {
			_info.setTotalPage(new Integer(result.getTotalPage()));
			wrapResult(tableName, result.getItems(), className);
		} else {
			wrapResult(tableName, (List) null, className);
		}

	}

	/**
	 * 包装结果信息并封装到displayInfo
	 * 
	 * @param className
	 */
	public void wrapResult(String tableName, List result, String className) throws InvocationTargetException, IllegalAccessException, IOException {
	
		//得到该表
		MappingTable table = mappingTableService.getMappingTableByName(tableName);
		// Fails with IllegalArgumentException before touching the display info when the table is
		// not registered or has no fields.
		if (table == null) {
			throw new IllegalArgumentException("table can't be null");
		}
		// 得到与该表对应的字段
		fieldList = fieldService.getFields(table.getId());
		if (fieldList == null || fieldList.size() == 0) {
			throw new IllegalArgumentException("fieldList can't be null ");
		}
		this.className = className;
		this.tableName=tableName;
		//得到权限
		User user = (User) ActionContext.getContext().getSession().get("_USER_LOGIN_");
		if(noPerm){
		_info.setOperationList(getSecurityService().findOperationListByFunc(user,getFuncCode()));
		}
		//转换所有要显示的字段
		fieldShowList = transShowField();
		fieldHideList = transHideField();
	
		reflectResult(result);
		
		
	}

	/**
	 * 
	 * 转换所有要显示的字段
	 * @return
	 * @throws IOException
	 */
	private List transShowField() throws IOException {
		//得到所要显示
		Map showMap = _info.getShowMultiList();
		
		// An explicit show map on the DisplayInfo takes precedence over both the column string and
		// the default set.
		if(showMap!=null){
		
		return transField(showMap,true);
		}
		
		//查询条件显示
		if(showFieldString!=null){
			// For example "xmName|xmEmail" becomes ["xmName","xmEmail"] under className; the
			// string is saved in the session so later requests without it keep the same columns.
			showMap = new LinkedHashMap();
			List fields=new ArrayList();
			 StringTokenizer str=new StringTokenizer(showFieldString,"|");
			 while(str.hasMoreTokens()){
				String fieldName= str.nextToken();
				fields.add(fieldName);
			 }
			 showMap.put(className,fields);
			 ActionContext.getContext().getSession().put("showSelectField", showFieldString);
		}
		//默认显示
		else{
			List fields=new ArrayList();
			// Default is the first DisplayInfo.displaySize fields, capped at the field count; for
			// example, a size of 8 with 5 fields shows all 5.
			int showSize=DisplayInfo.displaySize;
			if(showSize>fieldList.size()){
				showSize=fieldList.size();
			}
			for(int i=0;i<showSize;i++){
				fields.add((Field)fieldList.get(i));
			}
			showMap = new LinkedHashMap();
			showMap.put(className,fields);
		}
		
		return transField(showMap,true);
		
		
	}

	/**
	 * 转换所有要隐藏的字段
	 * 
	 * @return
	 * @throws IOException
	 */
	private List transHideField() throws IOException {
		//得到所有要隐藏的字段
		return transField(_info.getHideMultiMap(),false);
		
	}

	
	/**
	 * 转换所有隐藏或显示的字段 List showFieldList,其中存放fieldInfoClass
	 * @param OrginMap
	 * @throws IOException
	 */
	private List transField(Map OrginMap,boolean flag)
			throws IOException {
		Map showFieldList=new LinkedHashMap();
		// 所有要显示的字段
		List fields=null;
		// A null map, such as when no hidden map is set, returns null, which processHideValue
		// checks; otherwise the results of each mapping class are joined in the map's iteration
		// order.
		if(OrginMap!=null){
			Iterator iter = OrginMap.keySet().iterator();
			fields=new ArrayList();
			while(iter.hasNext())
			{
		     String classMappingName=(String)iter.next();
			 List fieldList=(List)OrginMap.get(classMappingName);
		     fields.addAll(transDBField(classMappingName,fieldList,flag));
			}
		return fields;			
		}else{
			return fields;
		}
		
		
	}
	
	/**
	 * 该函数用来将fieldName转变成有关该field的FieldInfoClass
	 * @param classMappingName
	 * @param fieldList
	 * @return
	 * @throws IOException 
	 */
	private List transDBField(String classMappingName, List fieldList,boolean show) throws IOException {
		List fieldInfoList=null;
		//得到数据库字段名和表名
		DbNameConverterByXML reader = new DbNameConverterByXML(classMappingName);
		String tableShowName = reader.getTableName();
		if(classMappingName.equalsIgnoreCase(className)){
		keyColumn=reader.getKeyColumnName();	
		}
		//得到相应表
		MappingTable table = mappingTableService.getMappingTableByName(tableShowName);
		if(table==null){
			throw new IllegalArgumentException("table-->"+tableShowName+" can't be null");
		}
		//得到所有映射
		Map propertys=reader.getPropertyMapping();
		if(fieldList!=null){
		   fieldInfoList= new ArrayList();
		   Iterator fIter=fieldList.iterator();
		   while(fIter.hasNext()){
		   	Field field=null;
		   	Object obj=fIter.next();
		   	//当字段是String,如XmWeb,XmEmail
		   	if(obj instanceof String){
		   		String fieldName = (String) obj;
		   		//得到相关信息
		   		field=fieldService.getField(fieldName,tableShowName);
		   	}
		   	//当字段是Field
		   	else{
		   		field=(Field)obj;
		   	}
		   	
			if(field!=null){
			    //该属性在实体对象中对应的名字
				String variableName=(String)propertys.get(field.getName().toLowerCase());
				// Fields with no mapped property are dropped, so the result can be shorter than
				// the input and, for shown fields, no header is added, which keeps headers and
				// values aligned.
				if(variableName!=null&&!variableName.equalsIgnoreCase("")){
					FieldInfoClass fInfo=new FieldInfoClass();
					fInfo.field=field;
					fInfo.variableName=variableName;
					Boolean isFromDict=field.getFromDict();
					// The dictionary is loaded only when fromDict is true and dictId is non-empty;
					// dictId is parsed as an integer, so non-numeric text throws
					// NumberFormatException.
					if(isFromDict !=null && field.getFromDict()&& field.getDictId()!=null && !field.getDictId().equals("")){
					fInfo.dict=(Dictionary)dictService.getEntityObjectById(Integer.valueOf(field
								.getDictId()));	
					}
					//将需要显示的字段名单独列出来
					if(show){
						String fieldName=field.getShowName();
						//如果要对字段名重定义
						if(_info.getShowMultiFieldNameList()!=null){
							//得到当前Field类所对应的要显示的字段名Map
							Map fieldNameMap=(Map)_info.getShowMultiFieldNameList().get(classMappingName);
							if(fieldNameMap!=null){
								String fieldNameTemp=(String)fieldNameMap.get(field.getName());
								//如果有有些字段名要重定义
								if(fieldNameTemp!=null){
									fieldName=fieldNameTemp;
								}
							}
						}
						
						_info.getFieldNameList().add(fieldName);
					}
					fieldInfoList.add(fInfo);
				}
					}
		   }
		   return fieldInfoList;
		}else{
			return fieldInfoList;
		}
	}

	
	/**
	 * 组装结果数据
	 * 
	 * @param resultList
	 * @throws InvocationTargetException 
	 * @throws IllegalAccessException 
	 */
	private void reflectResult(List resultList) throws InvocationTargetException, IllegalAccessException {

		// 标记是否有已已通过的记录，需要红色标示
		tagProcessList = new ArrayList();
		// The tag list is reset even for a null result, so getTagProcessList then returns an empty
		// list rather than an earlier one.
		if(resultList==null) return;
		Iterator iter = resultList.iterator();

		while (iter.hasNext()) {
			Object objectTemp = iter.next();
			//如果该对象中有很多子对象
			if(objectTemp instanceof Object[]){
				processMulitValue(objectTemp);	
			}
			//如果是一般对象
			else{
			 proccessSingleValue(objectTemp);
			}

		}
	}

	/**
	 * 
	 * 当存在多个对象时
	 * @param objectTemp
	 */
	private void processMulitValue(Object objectTemp){
		processShowMulitValue(objectTemp);
		processHideMulitValue(objectTemp);
		
	}
	
	private void processShowMulitValue(Object objectTemp){
		// Layout is [key, shown values in fieldShowList order, hidden values]; for example, with 2
		// shown and 1 hidden, [id, a, b, h] gives the record [id, a', b'] and appends h' to the
		// hide map.
		Object objects[]=(Object[])objectTemp;	
		List recordList = new ArrayList();
		recordList.add(objects[0]);
		boolean redTagFlag = false;
		int showSize=fieldShowList.size();
		for(int i=0;i<showSize;i++){
		   Object temp=objects[i+1];
		   FieldInfoClass fieldInfo=(FieldInfoClass)fieldShowList.get(i);
		   if (fieldInfo.variableName != null) {

				// 每条记录只一次是否需要红色标志
				if (!redTagFlag) {
					redTagFlag = processRedTag(fieldInfo.field, temp);
				}
				recordList.add(processSpecialValue(fieldInfo, temp));
			}
		    
		}
		_info.getFieldValueList().add(recordList);
		if (redTagFlag) {
			tagProcessList.add("red");
		} else {
			tagProcessList.add("black");
		}	
	}
	
	private void processHideMulitValue(Object objectTemp){
		Object objects[]=(Object[])objectTemp;
		// Hidden values start after the key and shown slots, and j walks fieldHideList in step
		// with i.
		int startIndex=fieldShowList.size()+1;
		for(int i=startIndex,j=0;i<objects.length;i++,j++){
			Object temp=objects[i];
			FieldInfoClass fieldInfo = (FieldInfoClass) fieldHideList.get(j);
			String fieldVaraibleName = fieldInfo.variableName;
			// 如果第一次添加
			if (_info.getHideValueMap().get(fieldVaraibleName) == null) {
				List recordList = new ArrayList();
				recordList.add(processSpecialValue(fieldInfo, temp));
				_info.getHideValueMap().put(fieldVaraibleName, recordList);
			}
			// 如果已不是第一次添加
			else {
				
				((List)_info.getHideValueMap().get(fieldVaraibleName)).add(processSpecialValue(fieldInfo,
						temp));
			}
		    
		}	
	}

	
	/**
	 * 组装结果数据
	 * 
	 * 
	 * @param objectTemp
	 * @throws InvocationTargetException
	 * @throws IllegalAccessException
	 */
	private void proccessSingleValue(Object objectTemp)
			throws InvocationTargetException, IllegalAccessException {
		
		processShowValue(objectTemp);
		processHideValue(objectTemp);
		
	}

	/**
	 * 当将要显示时
	 * @param objectTemp
	 * @throws InvocationTargetException
	 * @throws IllegalAccessException
	 */
	private void processShowValue(Object objectTemp)throws InvocationTargetException, IllegalAccessException
			{
		boolean redTagFlag = false;
		Iterator iter1 = fieldShowList.iterator();
		List recordList = new ArrayList();
		// The first cell is the key property read through its getter, using the key column
		// resolved in transDBField.
		recordList.add(getFieldValue(objectTemp, keyColumn));
		while (iter1.hasNext()) {
			FieldInfoClass fieldInfo = (FieldInfoClass) iter1.next();
			String fieldVaraibleName = fieldInfo.variableName;
			if (fieldVaraibleName == null) {
				continue;
			}
			Field field = fieldInfo.field;
			// getFieldValue returns null when the getter is missing (it prints the stack trace),
			// so that cell gets a null value instead of failing the page.
			Object temp = getFieldValue(objectTemp, fieldVaraibleName);

			// 每条记录只一次是否需要红色标志
			if (!redTagFlag) {
				redTagFlag = processRedTag(field, temp);
			}
			recordList.add(processSpecialValue(fieldInfo, temp));

		}
		_info.getFieldValueList().add(recordList);
		if (redTagFlag) {
			tagProcessList.add("red");
		} else {
			tagProcessList.add("black");
		}
	}

	/**
	 * 当保存想要隐藏的值时
	 * @param objectTemp
	 * @throws InvocationTargetException
	 * @throws IllegalAccessException
	 */
	private void processHideValue(Object objectTemp)
			throws InvocationTargetException, IllegalAccessException {
		//如果该对象中没有隐藏字段
		if(fieldHideList==null) return;
		Iterator iter1 = fieldHideList.iterator();
		while (iter1.hasNext()) {
			FieldInfoClass fieldInfo = (FieldInfoClass) iter1.next();
			String fieldVaraibleName = fieldInfo.variableName;
			Field field = fieldInfo.field;
			Object temp = getFieldValue(objectTemp, fieldVaraibleName);
			// 如果第一次添加
			if (_info.getHideValueMap().get(fieldVaraibleName) == null) {
				List recordList = new ArrayList();
				recordList.add(processSpecialValue(fieldInfo, temp));
				_info.getHideValueMap().put(fieldVaraibleName, recordList);
			}
			// 如果已不是第一次添加
			else {
				// The put stores the same list again; the add has already updated the list in the
				// map.
				List hideValueList = (List) _info.getHideValueMap().get(fieldVaraibleName);
				hideValueList.add(processSpecialValue(fieldInfo, temp));
				_info.getHideValueMap().put(fieldVaraibleName, hideValueList);
			}
		}
	}

	/**
	 * 处理比较特殊的字段值
	 * 
	 * @param fieldInfo
	 * @param value
	 * @return
	 */
	private Object processSpecialValue(FieldInfoClass fieldInfo, Object value) {
		Object result = null;
		Field field = fieldInfo.field;
		// 是字典
		if (Boolean.TRUE.equals(field.getFromDict())) {
			Dictionary dict = fieldInfo.dict;
			if(dict==null){
				return "";
			}
			Set dictItems = dict.getItemSet();
			
			String dictValue = String.valueOf(value);
			if(dictItems==null){
				return "";
			}
			Iterator dictIter = dictItems.iterator();
			boolean dictflag = false;
			while (dictIter.hasNext()) {
				DictItem dictItem = (DictItem) dictIter.next();
				if (dictItem.getValue().equals(dictValue)) {
					result = dictItem.getName();
					dictflag = true;
					break;
				}
			}
			if (dictflag) {
			} else {
				result = "";
			}
			return result;
		} 
		else{
//			 时间
			if(field.getType().equalsIgnoreCase("date")){
				Date fvalue = (Date)value;
				DateConverter conveter = new DateConverter();
				result = conveter.convertToString(null, fvalue);
			}
			else{
				result=value;
			}
		}
		return result;
	}

	/**
	 * 得到对象属性值
	 * 
	 * @param obj
	 * @param fieldVaraibleName
	 * @return
	 * @throws InvocationTargetException 
	 * @throws IllegalAccessException 
	 */
	private Object getFieldValue(Object obj, String fieldVaraibleName) throws InvocationTargetException, IllegalAccessException {
		Object result = null;
		try {
			Class types[] = new Class[0];

			// A public no-arg getter is looked up; getGetterName capitalises only the first
			// character, so "xmEmail" becomes "getXmEmail", and an empty name throws
			// StringIndexOutOfBoundsException.
			Method method = obj.getClass().getMethod(getGetterName(fieldVaraibleName),
					types);
			result = method.invoke(obj);

		} catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}

		return result;
	}

	/**
	 * 得到属性的getXXXName
	 * 
	 * @param fieldVaraibleName
	 * @return
	 */
	private String getGetterName(String fieldVaraibleName) {
		return "get"
				+ fieldVaraibleName.substring(0, 1).toUpperCase()
				+ fieldVaraibleName.substring(1);
	}


	/**
	 * 注入MappingTableService
	 * 
	 * @param service
	 */
	public void setMappingTableService(IMappingTableService service) {
		this.mappingTableService = service;
	}

	/**
	 * 
	 * 注入fieldService
	 * 
	 * @param service
	 */
	public void setFieldService(IFieldService service) {
		this.fieldService = service;
	}

	/**
	 * 返回设置好的displayInfo
	 * 
	 * @return
	 */
	public DisplayInfo getDisplayInfo() {

		return _info;
	}

	
	public String execute() {
		try {
			// The session choice is cleared first and only used when no request value was set, so
			// rootFlag "true" with no column string gives the default columns.
			if(rootFlag.equalsIgnoreCase("true")){
				ActionContext.getContext().getSession().remove("showSelectField");
			}
			if(showFieldString==null){
			showFieldString=(String) ActionContext.getContext().getSession().get("showSelectField");
			}
			listResult=getInitResult();
			wrapResult(getTableName(), listResult, getPersistentClass().getName());
		} catch (Exception e) {
			e.printStackTrace();
			return "error";
		}
		return "success";
	}
	public abstract PaginationSupport getInitResult();
	public abstract Class getPersistentClass();
	
	public PaginationSupport getResultList() {
		return listResult;
	}

	public void setTagRedKey(String tagRedKey) {
		this.tagRedKey = tagRedKey;
	}

	public List getTagProcessList() {
		return tagProcessList;
	}

	/**
	 * tagRedKey has the form "name=value": the field name is matched case-insensitively against
	 * the text before the first "=" and String.valueOf(value) against the text after it, so
	 * "status=1" marks rows whose status prints as "1"; a key lacking "=" or starting with it
	 * never matches.
	 */
	private boolean processRedTag(Field field, Object value) {
		boolean result = false;
		if (tagRedKey != null) {
			int index = tagRedKey.indexOf("=");
			if (index > 0) {
				String fieldName = tagRedKey.substring(0, index);
				String fieldValue = tagRedKey.substring(index + 1);
				if (field.getName().equalsIgnoreCase(fieldName)
						&& String.valueOf(value).equalsIgnoreCase(fieldValue)) {
					result = true;
				}
			}
		}
		return result;

	}

	public void setShowFieldString(String string) {
		this.showFieldString = string;
	}

	public void setRootFlag(String string) {
		rootFlag = string;
	}

	public void setNoPerm(boolean b) {
		noPerm = b;
	}

}
