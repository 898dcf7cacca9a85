package com.ralralia.core.generator.plugingen.plugins.hibernate.interfaces;

import com.ralralia.core.generator.plugingen.javax.JavaColumn;

/**
 * An interface to provide a customizable mapper. Extend this to decide at
 * run-time what is the most appropriate Java type given the JDBC information
 * presented in the JavaColumn.
 * 
 */
public interface JavaTypeMapper {
	/**
	 * Called per column; the returned string names the Java type chosen for that column.
	 */
	public String getPreferredJavaType(JavaColumn column);
}
