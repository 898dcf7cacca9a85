/*
 * String helper for generated names.
 */
package com.ralralia.core.generator.plugingen;

public class Util {
	/** 首字母小写, 如 UserName → userName */
	public static String decapitalise(String name) {
		// An empty name throws; URL gives uRL.
		return Character.toLowerCase(name.charAt(0)) + name.substring(1);
	}
}
