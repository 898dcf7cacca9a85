/*
 * Mutable holder that carries list-page data between an action and its page: operations, field
 * names and values, hidden values, multi-value maps and the total page count. Setters store the
 * given references without copying, so later changes by the caller show through. The three lists
 * and the hidden-value map start empty, the three multi maps start null, and totalPage starts at
 * 1.
 */
package com.ralralia.core.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  这个Bean是定义在Action中和页面传递数据
 */

public class DisplayInfo 
{
    private List _operationList = new ArrayList();
    private List _fieldValueList = new ArrayList();
	private List _fieldNameList = new ArrayList();
	/**
	 * Has no setter; callers fill it through getHideValueMap, and LinkedHashMap keeps insertion
	 * order.
	 */
	private Map _hideValueMap   = new LinkedHashMap();
 
	private static final Log log = LogFactory.getLog(DisplayInfo.class);
	/**
	 * Static and not final, so a change here affects every instance and caller.
	 */
	public static String keyname  = "displayInfo";
	public static int displaySize = 3;
	private Map showMultiList;
	private Map hideMultiList;
	private Map showMultiFieldNameList;	
	private Integer totalPage = new Integer(1);
       
     public void setOperationList(List operationList)
     {
          _operationList = operationList;
     }

     public List getOperationList()
     {
          return _operationList;
     }

     public void setFieldValueList(List fieldvalueList) 
     {
         _fieldValueList = fieldvalueList;
     }

     public List getFieldValueList() 
     {
         return _fieldValueList;
     }

     public void setFieldNameList(List fieldNameList)
     {
          _fieldNameList = fieldNameList;
     }

     public List getFieldNameList()
     {
          return _fieldNameList;
     }
     
 	public void setShowMultiList(Map showList)
 	{
 		showMultiList = showList;
 	}
     
 	public Map getShowMultiList()
 	{
 		return showMultiList;
 	}
  
 	/**
 	 * Named for a map but writes the hideMultiList field, which getHideMultiMap returns.
 	 */
 	public void setHideMultiMap(Map hidehList)
 	{
 		hideMultiList = hidehList;
 	}
 	
 	public Map getHideMultiMap()
 	{
 		return hideMultiList;
 	}
  
 	public Map getHideValueMap()
 	{
 		return _hideValueMap;
 	}
 	 
	public void setTotalPage(Integer totalPage)
	{
		this.totalPage = totalPage;
	}
	
	public Integer getTotalPage() 
	{
		return this.totalPage;
	}
	public void setShowMultiFieldNameList(Map map)
	{
		this.showMultiFieldNameList = map;
	}
	public Map getShowMultiFieldNameList()
	{
		return this.showMultiFieldNameList;
	}
}
