/*
 * Creates, edits, deletes, views and lists the items of a dictionary whose items live in their own
 * mapped table. Each operation first loads the Dictionary by dictId and gives its table name to
 * DbNameConverterByXML. That converter supplies the entity class, the property names of the name,
 * value, key and parent columns, and each column's Java type. Those types decide whether request
 * strings such as parentId, dictItemId and value are parsed as Integer or Long, or kept as String,
 * before lookup or assignment. Items are built, read and filled only through reflective getter and
 * setter calls.
 */
package com.ralralia.system.webwork.action;

import com.ralralia.core.util.DbNameConverterByXML;
import com.ralralia.core.webwork.action.ProtectedDetailAction;
import com.ralralia.system.domain.Dictionary;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DictItemNewTableAction extends ProtectedDetailAction {
	private static final Log log = LogFactory.getLog(DictItemAction.class);
			
	// 字典id
	private Integer dictId;
	// 字典项父id
	private String parentId;

	/**
	 * Display strings built by list(), one per child item.
	 */
	private List dictItemList;
	//字典项
	private Object dictItem;
	
	private String name;
	private String value;
	/**
	 * Primary key as text: save fills it from the saved item, and update, delete and view parse it
	 * by the key column's type.
	 */
	private String dictItemId;
	
	/**
	 * Copied from the loaded dictionary by save, update, delete and getDictItemContent, but not by
	 * list.
	 */
	private String dictType;
	/**
	 * Set to the submitted name only after a successful save or update.
	 */
	private String dictItemName;
	
	public Integer getDictId() {
		return dictId;
	}

	public void setDictId(Integer dictId) {
		this.dictId = dictId;
	}

	/**
	 * 保存字典项
	 */
	public String save() {
		// Builds a new instance of the mapped class, links it to a parent, fills in name and
		// value, and saves it; any failure on the way, such as an unparsable number or a null
		// name, prints the trace and returns "error".
		Object pDictItem = null;
		setOpName("create");
		try {
			Dictionary dict = (Dictionary) dictService.getEntityObjectById(getDictId());
			dictType = dict.getType();
			DbNameConverterByXML xmlcfg = new DbNameConverterByXML();
    	    xmlcfg.setTableName(dict.getTableName());
    	    //字典类
    	    String className = xmlcfg.getClassAllName();
    	  //字典项(新表方式)的名称字段名称
    	    String nameField = xmlcfg.getPropertyName(dict.getNameColumn());
    	  //字典项的编码字段名称
    	    String valueField = xmlcfg.getPropertyName(dict.getValueColumn());
    	  //字典项的主键字段名称
    	    String idField = xmlcfg.getPropertyName(dict.getKeyColumn());
    	  //存储父项的字段名称
    	    String parentField = xmlcfg.getPropertyName(dict.getParentColumn());
			Class dictItemClass =null;
			//创建出一个新的该类的实例
			dictItemClass = Class.forName(className);
			dictItem = dictItemClass.newInstance();
			//取得类型
			Map columnTypeMap=xmlcfg.getPropertyColumnTypeMapping();
			// The parent reference points at a row of the same table, so parentId is parsed by the
			// key column's type, not by the parent column's type.
			String parentColumnType = (String) columnTypeMap.get(dict.getKeyColumn());
			String valueColumnType = (String) columnTypeMap.get(dict.getValueColumn());			
			if(parentId!=null&&!parentId.equalsIgnoreCase("")) {		
				// Type names are tested by substring in the order Integer, Long, String; a type
				// matching none of them leaves pDictItem null and falls through to the placeholder
				// parent.
				if(parentColumnType.indexOf("Integer")>=0)
					pDictItem = dictService.getEntityObjectById(dictItemClass, Integer.valueOf(parentId));
				else if(parentColumnType.indexOf("Long")>=0)
					pDictItem = dictService.getEntityObjectById(dictItemClass, Long.valueOf(parentId));
		    	else if(parentColumnType.indexOf("String")>=0)
		    		pDictItem = dictService.getEntityObjectById(dictItemClass, parentId);
		    }
			//不存在该父项，就新建一个id为0的父项
			if(pDictItem!=null)
				setFieldValue(dictItem, parentField, pDictItem);
			else {
				// The placeholder is not saved here; it only carries the id 0 as the parent
				// reference.
				pDictItem = dictItemClass.newInstance();			
				if(parentColumnType.indexOf("Integer")>=0)
					setFieldValue(pDictItem, idField, Integer.valueOf("0"));
				else if(parentColumnType.indexOf("Long")>=0)
					setFieldValue(pDictItem, idField, Long.valueOf("0"));
		    	else if(parentColumnType.indexOf("String")>=0)
		    		setFieldValue(pDictItem, idField, "0");
				setFieldValue(dictItem, parentField, pDictItem);
			}
			

			setFieldValue(dictItem, nameField, name);
			// value is parsed like the key: for an Integer column "12" becomes 12, while "abc"
			// throws and the method returns "error"; an unmatched type leaves the value property
			// unset.
			if(valueColumnType.indexOf("Integer")>=0)
				setFieldValue(dictItem, valueField, Integer.valueOf(value));
			else if(valueColumnType.indexOf("Long")>=0)
				setFieldValue(dictItem, valueField, Long.valueOf(value));
	    	else if(valueColumnType.indexOf("String")>=0)
	    		setFieldValue(dictItem, valueField, value);
				
			coreService.save(dictItem);
			// Read back after coreService.save, so the string reflects whatever key the saved
			// object then holds; a null key becomes the text "null".
			dictItemId = String.valueOf(getFieldValue(dictItem,idField));
			dictItemName = name;
			return "success";
		} catch (Exception e) {
			e.printStackTrace();
			return "error";
		}
	}

	/**
	 * 更新字典项
	 */
	public String update() {
		// Loads the existing item by dictItemId, overwrites only its name and value, and updates
		// it, leaving the stored parent unchanged; if the key type matches none of the three,
		// dictItem keeps any earlier value.
		setOpName("update");
		try {			
			Dictionary dict = (Dictionary) dictService.getEntityObjectById(getDictId());
			dictType = dict.getType();
			DbNameConverterByXML xmlcfg = new DbNameConverterByXML();
    	    xmlcfg.setTableName(dict.getTableName());
    	    String className = xmlcfg.getClassAllName();
    	    String nameField = xmlcfg.getPropertyName(dict.getNameColumn());
    	    String valueField = xmlcfg.getPropertyName(dict.getValueColumn());
    	    Class dictItemClass = Class.forName(className);	
    	    Map columnTypeMap = xmlcfg.getPropertyColumnTypeMapping();
    	    String idColumnType = (String) columnTypeMap.get(dict.getKeyColumn());
    	    String valueColumnType = (String) columnTypeMap.get(dict.getValueColumn());
    	    if(idColumnType.indexOf("Integer")>=0)
    	    	dictItem = coreService.getEntityObjectById(dictItemClass, Integer.valueOf(dictItemId));
    	    else if(idColumnType.indexOf("Long")>=0)
    	    	dictItem = coreService.getEntityObjectById(dictItemClass, Long.valueOf(dictItemId));
	    	else if(idColumnType.indexOf("String")>=0)
	    		dictItem = coreService.getEntityObjectById(dictItemClass, dictItemId);
    	    setFieldValue(dictItem, nameField, name);
    		if(valueColumnType.indexOf("Integer")>=0)
    			setFieldValue(dictItem, valueField, Integer.valueOf(value));
    		else if(valueColumnType.indexOf("Long")>=0)
    			setFieldValue(dictItem, valueField, Long.valueOf(value));
	    	else if(valueColumnType.indexOf("String")>=0)
	    		setFieldValue(dictItem, valueField, value);
			coreService.update(dictItem);
			dictItemName = name;
			return "success";
		} catch (Exception e) {
			e.printStackTrace();
			return "error";
		}
	}

	public String delete(){
		setOpName("delete");
		try {
			Dictionary dict = (Dictionary) dictService.getEntityObjectById(getDictId());
			dictType = dict.getType();
			DbNameConverterByXML xmlcfg = new DbNameConverterByXML();
    	    xmlcfg.setTableName(dict.getTableName());
    	    String className = xmlcfg.getClassAllName();
    	    Class dictItemClass = Class.forName(className);	    	    
    	    Map columnTypeMap = xmlcfg.getPropertyColumnTypeMapping();
    	    String idColumnType = (String) columnTypeMap.get(dict.getKeyColumn());
       	    // With no dictItemId, dictItem keeps whatever was bound earlier, which is null unless
       	    // setDictItem was called, and that sends the request to the batch branch.
       	    if(dictItemId!=null){
       	    	if(idColumnType.indexOf("Integer")>=0)
        	    	dictItem = coreService.getEntityObjectById(dictItemClass, Integer.valueOf(dictItemId));
        	    else if(idColumnType.indexOf("Long")>=0)
        	    	dictItem = coreService.getEntityObjectById(dictItemClass, Long.valueOf(dictItemId));
    	    	else if(idColumnType.indexOf("String")>=0)
    	    		dictItem = coreService.getEntityObjectById(dictItemClass, dictItemId);
       	    }

       	    if(dictItem!=null){
       	    	coreService.remove(dictItem);
       	    }
    	    else{
               	// Batch branch: the ids from getSelectRecord are resolved one by one; a null list
               	// means nothing was selected, and then nothing is removed.
               	List deleteList = getDeleteObjectList(dictItemClass, idColumnType);
               	if(deleteList!=null)
               		coreService.batchRemove(deleteList);
    	    }
   			return "success";
   	    } catch(Exception e){
   	    	e.printStackTrace();
   		    return "error";
        }
	}
	
	/**
	 * Turns each selected id string into the entity it names, choosing the parse once from the key
	 * column type rather than once per row.
	 */
	public List getDeleteObjectList(Class dictItemClass,String idColumnType){
		List deleteList =getSelectRecord();	
    	if(deleteList==null)
    		return null;
    	List objectList=new ArrayList();
    	Iterator iter=deleteList.iterator();
    	int flag=0;
		// flag starts at 0, so a type matching none of the three still parses ids as Integer; a
		// type name containing Long sets flag 1, and "42" is then looked up as 42L.
		if(idColumnType.indexOf("Integer")>=0)
			flag=0;
	    else if(idColumnType.indexOf("Long")>=0)
			flag=1;
    	else if(idColumnType.indexOf("String")>=0)
    		flag= 2;
    	Object dictItemDe=null;
        while(iter.hasNext()){
			// Every selected entry must be a String, or the cast throws and delete returns
			// "error".
			String tableid=(String) iter.next();
			if(flag==0)
				dictItemDe=coreService.getEntityObjectById(dictItemClass, Integer.valueOf(tableid));
	    	else if(flag==1)
	    		dictItemDe=coreService.getEntityObjectById(dictItemClass, Long.valueOf(tableid));
	   	    else if(flag==2)
	   	    	dictItemDe=coreService.getEntityObjectById(dictItemClass, tableid);
	    	// Whatever each lookup returns is added, so the list holds one entry per selected id,
	    	// in selection order.
	    	objectList.add(dictItemDe);
		}
        return objectList;
	}
	/**
	 * Loads the item so its current name and value fill the edit form; exceptions are not caught
	 * and pass to the caller.
	 */
	public String viewUpdate() throws Exception{
		setOpName("update");
		getDictItemContent();
		return "success";
	}
	
	public String view() throws Exception{
		setOpName("view");
		getDictItemContent();
		return "success";
	}
	
	/*获取标准兼容格式的动态数据表的对象*/
	public void getDictItemContent() throws Exception{
			// Looks up the item by dictItemId and copies its name and value into the fields of the
			// same names; for Integer or Long keys a null dictItemId makes valueOf throw
			// NumberFormatException.
			Dictionary dict = (Dictionary) dictService.getEntityObjectById(getDictId());
			dictType = dict.getType();
			DbNameConverterByXML xmlcfg = new DbNameConverterByXML();
    	    xmlcfg.setTableName(dict.getTableName());
    	    String className = xmlcfg.getClassAllName();
    	    String nameField = xmlcfg.getPropertyName(dict.getNameColumn());
    	    String valueField = xmlcfg.getPropertyName(dict.getValueColumn());
    	    Class dictItemClass = Class.forName(className);		
    	    Map columnTypeMap = xmlcfg.getPropertyColumnTypeMapping();
    	    String idColumnType = (String) columnTypeMap.get(dict.getKeyColumn());  	    
    	    if(idColumnType.indexOf("Integer")>=0)
    	    	dictItem = coreService.getEntityObjectById(dictItemClass, Integer.valueOf(dictItemId));
    	    else if(idColumnType.indexOf("Long")>=0)
    	    	dictItem = coreService.getEntityObjectById(dictItemClass, Long.valueOf(dictItemId));
	    	else if(idColumnType.indexOf("String")>=0)
	    		dictItem = coreService.getEntityObjectById(dictItemClass, dictItemId);
    	    // The name getter must return a String, or this cast fails.
    	    name=(String) getFieldValue(dictItem,nameField);
    	    // ObjectUtils.toString with a null default keeps a missing value null and otherwise
    	    // uses the value's toString, so Integer 7 becomes "7".
    	    value=ObjectUtils.toString(getFieldValue(dictItem,valueField), null);
	}
	
	public List getDictItemList() {
		return dictItemList;
	}

	public void setDictItemList(List dictItemList) {
		this.dictItemList = dictItemList;
	}

	/**
	 * @param parentId The parentId to set.
	 */
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	/**
	 * @return Returns the parentId.
	 */
	public String getParentId() {
		return parentId;
	}

	//返回字典项
	public String list() throws Exception {	
			// Fills dictItemList with one display string per child of parentId, using the items
			// that getDictItemsByNewTable returns for the short class name and the parent and key
			// property names.
			Dictionary dict = (Dictionary) dictService.getEntityObjectById(getDictId());
			String hql = "";
			dictItemList = new ArrayList();
			DbNameConverterByXML xmlcfg = new DbNameConverterByXML();
    	    xmlcfg.setTableName(dict.getTableName());
    	    String className = xmlcfg.getClassName();
    	    //存储父项id的字段
    	    String parent = xmlcfg.getPropertyName(dict.getParentColumn());
    	    //在新字典表格中该值是其自身的id值
    	    String keyColumn = xmlcfg.getPropertyName(dict.getKeyColumn());
			List resultList = dictService.getDictItemsByNewTable(className, parent, keyColumn, parentId);
    	    // These locals hold property names and shadow the name and value fields, which are
    	    // left untouched.
    	    String name = xmlcfg.getPropertyName(dict.getNameColumn());
    	    String value = xmlcfg.getPropertyName(dict.getValueColumn());
    	    String id = xmlcfg.getPropertyName(dict.getKeyColumn());
			String showString="";
			for(int i=0;i<resultList.size();i++){
				Object dictItem=resultList.get(i);
				//反射调用id的get方法
				Object idValue = getFieldValue(dictItem, id);
				//反射调用名称的get方法
				Object nameValue = getFieldValue(dictItem, name);
				//反射调用编码的get方法
				Object valueValue = getFieldValue(dictItem, value);
				//组织显示字符串以显示在前台页面上
				showString = (idValue+"&^&"+nameValue+"&^&"+valueValue+"&^&");
				// Each string is id, name and value, each followed by "&^&": id 3, name "Red" and
				// value 10 give "3&^&Red&^&10&^&", and a null part prints as "null".
				dictItemList.add(showString);
			}
			
			return "success";
	}
	//利用java反射调取get方法，取得属性值
		private Object getFieldValue(Object obj, String fieldVaraibleName)
				throws InvocationTargetException, IllegalAccessException,
				SecurityException {
			// Calls the public no-argument getter named by getGetterName, first on the object's
			// class and then on its superclass; if neither has it, the trace is printed and null
			// is returned, so callers can't tell a missing getter from a null property.
			Class c = obj.getClass();
			Object result = null;
			Class[] types = new Class[0];
			try {
				Method method = obj.getClass().getMethod(
						getGetterName(fieldVaraibleName), types);
				result = method.invoke(obj);
			} catch (NoSuchMethodException e) {
				//如为父类的方法，则寻找父类的get方法
				Class superClass = c.getSuperclass();
				try {
					Method method = superClass.getMethod(
							getGetterName(fieldVaraibleName), types);
					result = method.invoke(obj);
				} catch (NoSuchMethodException e1) {
					e1.printStackTrace();
				}
			}
			return result;
		}
	//根据属性名构造出调取get方法的方法名
		private String getGetterName(String fieldVaraibleName) {
			// Only the first letter is capitalized: "parentId" becomes "getParentId"; an empty
			// name throws StringIndexOutOfBoundsException.
			return "get" + fieldVaraibleName.substring(0, 1).toUpperCase()
					+ fieldVaraibleName.substring(1);
		}
	//利用java反射调取set方法，注入值value
	private void setFieldValue(Object obj, String fieldVaraibleName, Object value)
			throws InvocationTargetException, IllegalAccessException {
		Class c = obj.getClass();
		// The setter is matched on the argument's exact runtime class, so a setter that takes a
		// supertype or a primitive is not found, and a null value throws NullPointerException
		// here.
		Class[] types = new Class[] { value.getClass() };
		try {
			Method method = obj.getClass().getMethod(
					getSetterName(fieldVaraibleName), types);
			method.invoke(obj, value);
		} catch (NoSuchMethodException e) {
			//如为父类的方法，则寻找父类的set方法
			Class superClass = c.getSuperclass();
			try {
				Method method = superClass.getMethod(
						getSetterName(fieldVaraibleName), types);
				method.invoke(obj, value);
			} catch (NoSuchMethodException e1) {
				// When no matching setter exists, the trace is printed and the property stays
				// unset without any error reaching the caller.
				e1.printStackTrace();
			}
		}
	}
	//根据属性名构造出调取set方法的方法名
	private String getSetterName(String fieldVaraibleName) {
		// Same capitalizing rule as getGetterName: "name" becomes "setName".
		return "set" + fieldVaraibleName.substring(0, 1).toUpperCase()
				+ fieldVaraibleName.substring(1);
	}

	public Class getPersistentClass() {
		return null;
	}

	/**
	 * @return Returns the dictItem.
	 */
	public Object getDictItem() {
		return dictItem;
	}
	/**
	 * @param object The dictItem to set.
	 */
	public void setDictItem(Object object) {
		this.dictItem = object;
	}
	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return Returns the value.
	 */
	public String getValue() {
		return value;
	}
	/**
	 * @param string The name to set.
	 */
	public void setName(String string) {
		this.name = string;
	}
	/**
	 * @param string The value to set.
	 */
	public void setValue(String string) {
		this.value = string;
	}
	/**
	 * @return Returns the dictItemId.
	 */
	public String getDictItemId() {
		return dictItemId;
	}
	/**
	 * @param string The dictItemId to set.
	 */
	public void setDictItemId(String string) {
		this.dictItemId = string;
	}
	/**
	 * @return Returns the dictType.
	 */
	public String getDictType() {
		return dictType;
	}
	/**
	 * @param string The dictType to set.
	 */
	public void setDictType(String string) {
		this.dictType = string;
	}
	/**
	 * @return Returns the dictItemName.
	 */
	public String getDictItemName() {
		return dictItemName;
	}
	/**
	 * @param string The dictItemName to set.
	 */
	public void setDictItemName(String string) {
		this.dictItemName = string;
	}
}
