/*
 * Gives the column names to display for a log display type: types 1 and 2 each have their own
 * columns, and 0 or any other value falls back to the query columns. Each helper builds a new
 * ArrayList on every call, so a caller may change the returned list without affecting other
 * callers.
 */
package com.ralralia.system.util;

import java.util.ArrayList;
import java.util.List;

public class AppLogDisplayInfo {
	public static List getDisplayInfo(int type)
	{
		List listDisplay = new ArrayList();
		switch(type)
		{
			case 1:
				listDisplay = getType1();
				break;
			case 2:
				listDisplay = getType2();
				break;
			case 0:
				listDisplay = getQuery();
				break;
			default:
				listDisplay = getQuery();
				break;
		}
		return listDisplay;
	}
	
	private static List getQuery()
	{
		List listDisplay = new ArrayList();
		listDisplay.add("TA_NO");
		listDisplay.add("PROJECT_NAME");
		listDisplay.add("PROJECT_TYPE");
		return listDisplay;
	}
	
	private static List getType1()
	{
		List listDisplay = new ArrayList();
		listDisplay.add("log_creatorName");
		listDisplay.add("LOG_TYPENAME");
		listDisplay.add("log_createtime");
		return listDisplay;
	}
	
	private static List getType2()
	{
		List listDisplay = new ArrayList();
		listDisplay.add("LOG_CREATOR");
		listDisplay.add("LOG_MODULE");
		listDisplay.add("LOG_CONTENT");
		listDisplay.add("LOG_CREATETIME");
		return listDisplay;
	}
}
