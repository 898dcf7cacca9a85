package com.ralralia.core.util;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.BeanUtils;

public class CommonTool {

	/**
	 * copy bean to another bean
	 * @param oldObject
	 * @param newObject
	 */
	public static void copyBean(Object oldObject,Object newObject){
		try {
			BeanUtils.copyProperties(oldObject,newObject);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}
}
