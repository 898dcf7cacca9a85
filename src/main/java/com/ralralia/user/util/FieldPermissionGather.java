/*
 * Keeps one process-wide map of field permission records. loadFieldPermissionSet fills it from the
 * securityService bean of a new Spring context built from applicationContext.xml.
 * getFieldPermissionSet returns null until a load has run, and each load builds a fresh context
 * and replaces the map.
 */
package com.ralralia.user.util;

import com.ralralia.core.security.SecurityService;

import java.util.Map;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class FieldPermissionGather {
    private static Map fieldPermissionSet;
    public static void loadFieldPermissionSet(){
        ApplicationContext context = new ClassPathXmlApplicationContext( "applicationContext.xml");
        SecurityService service = (SecurityService)context.getBean("securityService");
        fieldPermissionSet = service.getFieldPermRecordMap();
    }

    public static Map getFieldPermissionSet(){
        return fieldPermissionSet;
    }
}
