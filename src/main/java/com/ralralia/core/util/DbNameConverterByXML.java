/*
 * Loads one Hibernate hbm.xml mapping into a dom4j tree and answers questions about its first
 * class element: table, class and package names, id name, column-to-property and column-to-type
 * maps, and the tables of related classes. A mapping is loaded either by class name in the
 * constructor or by scanning every configured mapping for a table name in setTableName. Every
 * getter reads the shared root field, so one of those two loads must run first; the no-argument
 * constructor leaves root null. Each successful load replaces doc and root.
 */
package com.ralralia.core.util;

import com.ralralia.core.exception.GenerateException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.hibernate.util.XMLHelper;
import org.xml.sax.EntityResolver;

/**
 * 检索轮询解析hibernate的XML文件
 *
 */
public class DbNameConverterByXML {
    /**
     * Replaced on every successful load; all getters read the class element under root.
     */
    private Document doc;
    private Element  root; 	 //根节点
    private EntityResolver entityResolver;    //实体解析类
    private transient XMLHelper xmlHelper;
    
    private static final Log log = LogFactory.getLog(DbNameConverterByXML.class);
    
	/**
	 * 根据类名加载对应的hbm映射文件
	 * @param className
     * @throws IOException
	 */    
    public DbNameConverterByXML(String className) throws IOException 
    {
		String filename = toFileName(className);
	    entityResolver = XMLHelper.DEFAULT_DTD_RESOLVER; 
		xmlHelper    = new XMLHelper();
 	    SAXReader reader = xmlHelper.createSAXReader(filename, null, entityResolver); 
		try
		{	
		    // The same path is resolved through the class loader, so mapping files must sit on the
		    // classpath beside the class's package folders.
		    doc  = reader.read(DbNameConverterByXML.class.getClassLoader().getResourceAsStream(filename));
		    root = doc.getRootElement(); 
		}
		catch(DocumentException e) 
		{
 		    e.printStackTrace();
 		    // A parse failure is rethrown as an IOException whose message is the resource path.
 		    throw new IOException(filename, e);
		}
    }
    
	public DbNameConverterByXML()
	{
		
	}
	 
	/**
	 * 在所有映射文件中查找与表名对应的映射文件并加载
	 * @param tableName
	 */
	public void setTableName(String tableName)
	{
		// Set only when a file's table matches; on a match the loop stops, leaving doc and root on
		// that file.
		boolean flag = false;
		HibenateCfgSyn cfg = new HibenateCfgSyn();
		List fileList = cfg.getAllFileName();
		for(int i=0; i<fileList.size(); i++)
		{ 
			String filename = (String)fileList.get(i);
		    entityResolver = XMLHelper.DEFAULT_DTD_RESOLVER; 
			xmlHelper    = new XMLHelper();
	 	    SAXReader reader = xmlHelper.createSAXReader(filename, null, entityResolver); 
			try
			{	
			    doc  = reader.read(DbNameConverterByXML.class.getClassLoader().getResourceAsStream(filename));
			    root = doc.getRootElement(); 
			}
			catch(DocumentException e) 
			{
	 		    e.printStackTrace();
	 		    // A file that fails to parse is skipped and the scan moves to the next one.
	 		    continue;
			}
			if(this.getTableName().equalsIgnoreCase(tableName))
			{
				flag = true;
				break;
				
			}
			
		}
		if(!flag)
		{
			// Reached when no readable mapping matches; root is then left on the last file parsed,
			// not on a matching one.
			throw new GenerateException("\u6ca1\u951f\u53eb\u8bb9\u62f7\u5e94\u951f\u4fa5\u8bb9\u62f7\u951f\u65a4\u62f7");
		}	 
	}	 
	
	/**
	 * 获取表名
	 * return String 返回给定对象(Bean)名称对应的表名.
	 */
	public String getTableName() 
	{
        // Only the first class child of the root is consulted; returns null if it has no table
        // attribute.
        String table = root.element("class").attributeValue("table"); 
        return table;
	}

	/**
	 * 获取类名
	 * return String 返回类的名字
	 */
    public String getClassName() 
    {
         return root.element("class").attributeValue("name"); 
    }
 
	/**
	 * 获取类的全模式名.
	 * return String 返回类的全模式名称.
	 */
    public String getClassAllName() 
    {
    	String packageName = root.attributeValue("package");
        // 没有package属性时类名已是全名
        return packageName == null ? getClassName() : packageName + "." + getClassName();
    }
    
	/**
	 * 获取包名.
	 * return String 返回映射文件中的包名.
	 */
    public String getPackageName()
    {
        return root.attributeValue("package");
    }

	/**
	 * 获取主键名
	 * return String 返回给定对象的主键
	 */
    public String getKeyColumnName() 
    {
         // Returns the id element's name attribute, which is the property name rather than its
         // column.
         return root.element("class").element("id").attributeValue("name"); 
    }

	/**
	 * 获取属性名
	 * return String 返回给定属性名字
	 */
	public String getPropertyName(String columnName) 
	{    
        // Only direct children of class are checked and the column match is case-sensitive; the
        // first match wins and null means none.
        Element classElement = root.element("class");
        Iterator it = classElement.elementIterator();
        while(it.hasNext())
        {
            Element element = (Element)it.next();
            String column = element.attributeValue("column");
            if(column != null && column.equals(columnName)) 
            {
                return element.attributeValue("name");
            }
        }  
        return null;                     
    }
 
	/**
	 * 获取列名和属性的映射
	 * return Map,key是小写的列名,value是属性名字
	 */ 
    public Map getPropertyMapping()
    {
        Map propertyMapping = new HashMap();
        Element classElement = root.element("class");
        Iterator it = classElement.elementIterator();
        while(it.hasNext())
        {
        	Element element = (Element)it.next();
        	// Only property elements count, so the id and associations are not in this map.
        	if(element.getName().equals("property"))
        	{
        		String column = element.attributeValue("column");
           		String propertyName = element.attributeValue("name");
       		    // Keys are lowercased, e.g. column="USER_NAME" name="userName" gives "user_name"
       		    // to "userName"; a later duplicate column overwrites an earlier one.
       		    if(column != null && !column.equals(""))
        		{
        			propertyMapping.put(column.toLowerCase(),propertyName);
        		}
        		else
        		{
        			// Without a column attribute, each nested column element's name maps to the
        			// same property.
        			Iterator iter = element.elementIterator();
        			while(iter.hasNext())
        			{
        				Element cElement = (Element)iter.next();
        				if(cElement.getName().equals("column"))
        				{
        					column = cElement.attributeValue("name");
        					if(column != null && !column.equals(""))
        					{
        						propertyMapping.put(column.toLowerCase(),propertyName);
        					}
        					 
        				}
        			}        			 
            	}
        	}
        }        
        return propertyMapping;
    }
          
	/**
	 * 获取列名和属性类型的映射
	 * return Map,key是小写的列名,value是属性类型
	 */ 
    public Map getPropertyColumnTypeMapping()
    {
        Map propertyMapping = new HashMap();
        Element classElement = root.element("class");
        Iterator it = classElement.elementIterator();
        while(it.hasNext())
        {
        	Element element = (Element)it.next();
        	// Unlike getPropertyMapping, id elements are included and the value is the type
        	// attribute, which may be null.
        	if(element.getName().equals("property") || element.getName().equals("id"))
        	{
        		String column = element.attributeValue("column");
           		String propertyName = element.attributeValue("type");
       		    if(column != null && !column.equals(""))
        		{
        			propertyMapping.put(column.toLowerCase(),propertyName);
        		}
        		else
        		{
        			Iterator iter = element.elementIterator();
        			while(iter.hasNext())
        			{
        				Element cElement = (Element)iter.next();
        				if(cElement.getName().equals("column"))
        				{
        					column = cElement.attributeValue("name");
        					if(column != null && !column.equals(""))
        					{
        						propertyMapping.put(column.toLowerCase(),propertyName);
        					}
        				}
        			}        			 
            	}
        	}
        }        
        return propertyMapping;
    }
          
	/**
	 * 获取此类相关类的映射
	 * return Map,key是关联表的表名,value是类名
	 * @throws IOException 
	 */ 
    public Map getRelationMapping() throws IOException 
    {
        Map relationMapping = new HashMap();
        Element classElement = root.element("class");
        Iterator it = classElement.elementIterator();
        while(it.hasNext())
        {
        	Element element = (Element)it.next();
        	// Any non-property child with a class attribute counts, such as an association
        	// element.
        	if(!element.getName().equals("property"))
        	{
        		String relationClassName = element.attributeValue("class");
        		if(relationClassName != null)
        		{
	            	// Loads the related class's own mapping, so a failure parsing it surfaces here
	            	// as IOException.
	            	DbNameConverterByXML xml = new DbNameConverterByXML(relationClassName);
	       		    String relationTableName = xml.getTableName();
	        		// Two associations to the same table keep only the class of the later one.
	        		relationMapping.put(relationTableName,relationClassName);
            	}
        	}
        }
        return relationMapping;
    }
 
    /**
	 * 将类名转换成文件名
	 * @param className
     * @throws IOException
	 */    
	public String toFileName(String className) throws IOException
	{
		String filename = "";
    		filename       	= className.replace('.', '/') + ".hbm.xml";
        	// The stream is opened only to test that the resource exists and is closed at once.
        	InputStream input = DbNameConverterByXML.class.getClassLoader().getResourceAsStream(filename);
	        if(input != null) 
	        {
	            input.close();
	            return filename;  
	        }
    		try 
     		{
	            // Builds the same path as above, so the result is identical whether or not the
	            // resource was found.
	            filename = className.replace('.', '/') + ".hbm.xml"; 
        	} catch(Exception e) 
        	{
	            e.printStackTrace();
        	}
        	return filename;
  	    }  
 
	   
}
