/*
 * Session attribute keys, model/request names and default batch and page sizes shared as constants
 * across the application.
 */
package com.ralralia.core.util;

public interface Constants {
	
	public static final String USER_LOGIN = "_USER_LOGIN_";
	
	public static final String USER_STYLE = "_USER_STYLE_";
	
	public static final int DEFAULT_BATCH_SIZE = 15;
	
	public static final int DEFAULT_PAGESIZE = 10;
	public static final String USER_FIELDPERMISSION = "fieldPerm";
	public static final String SHOW_FIELD = "showSelectField";
	
}
