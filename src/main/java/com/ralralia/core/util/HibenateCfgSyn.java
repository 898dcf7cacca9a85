/*
 * Parses a Hibernate configuration file with dom4j when constructed and returns the resource
 * attribute of its mapping elements. The reader comes from Hibernate's XMLHelper with its default
 * DTD resolver. Parsing must succeed before getAllFileName is called, because a parse error is
 * only printed and leaves root null.
 */
package com.ralralia.core.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.hibernate.util.XMLHelper;
import org.xml.sax.EntityResolver;

/**
 * hibernate.cfg.xml文件读取类，获取其中的映射文件列表
 */
public class HibenateCfgSyn {
	private Document doc;

	private Element root;

	private EntityResolver entityResolver;

	private transient XMLHelper xmlHelper;

	private String filepath;

	private static final Log log=LogFactory.getLog(DbNameConverterByXML.class);

	public HibenateCfgSyn(String path) {
		filepath = path;
		init();
	}

	public HibenateCfgSyn() {		
		// Default location is hibernate.cfg.xml directly under
		// ApplicationPath.getAppliactionPath().
		filepath=ApplicationPath.getAppliactionPath()+System.getProperty("file.separator")+"hibernate.cfg.xml";	
		init();
	}

	private void init() {
		entityResolver = XMLHelper.DEFAULT_DTD_RESOLVER;
		xmlHelper = new XMLHelper();
		SAXReader reader = xmlHelper.createSAXReader(filepath, null,entityResolver);
		try {
			doc = reader.read(new File(filepath));
			root = doc.getRootElement();
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the classpath resource of each mapping element directly under session-factory, in
	 * document order. A mapping without a resource attribute gives null.
	 */
	public List getAllFileName() {
		List fileList=new ArrayList();
		// Only direct children of session-factory are scanned; other element names, such as
		// property, are skipped.
		Element classElement=root.element("session-factory");
		Iterator it=classElement.elementIterator();
		while(it.hasNext()){
			Element element=(Element)it.next();
			if(element.getName().equals("mapping")){
				String filename=element.attributeValue("resource");
				String pathName=toFileName(filename);
				fileList.add(pathName);
			}
		}
		return fileList;
	}


	private String toFileName(String fileName) {
		// 映射资源是类路径名,由DbNameConverterByXML经类加载器读取,原样返回
		return fileName;
	}


}
