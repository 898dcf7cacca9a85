package com.ralralia.core.util;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.BeanUtils;

public class CommonTool {

	/**
	 * copy bean to another bean: newObject 的属性复制到 oldObject 上
	 * @param oldObject 目标对象
	 * @param newObject 源对象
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
