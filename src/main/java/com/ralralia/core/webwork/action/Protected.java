/*
 * Declares permission checks by function code, optionally narrowed by operation name.
 */
package com.ralralia.core.webwork.action;

public interface Protected {
	
	public boolean hasPermission(Integer funcCode);
	
	public boolean hasPermission(Integer funcCode,String opName);

}
