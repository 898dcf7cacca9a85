/*
 * Collects the process environment variables into a shared static map that is filled on the first
 * call and reused after that. On Windows the map is built by parsing the output of the shell's set
 * command; on other systems it is copied from System.getenv().
 */
package com.ralralia.core.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class SystemEnv {
	public static Map envMap = new HashMap();

	public static Map getSystemEnv() {
		// An empty map means the variables are not loaded yet, so later calls return the cached
		// map as it stands.
		if (envMap.size() == 0) {
			String sys_os = System.getProperty("os.name").toLowerCase();
			Process p=null;
			if (sys_os.indexOf("windows") > -1) {
				try {
					p = Runtime.getRuntime().exec("cmd /c set");
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(p.getInputStream()));
					String line;
					while ((line = reader.readLine()) != null) {
						// split on the first '=' only, values may contain '='
						String[] env = line.split("=", 2);
						envMap.put(env[0], env[1]);
					}
				} catch (IOException io) {
					io.printStackTrace();
				}
					
			} else {
				envMap.putAll(System.getenv());
			}
		}
		return envMap;
	}

	public static String getSystemEnv(String propertyName) {
		Map envMap = getSystemEnv();
		return (String) envMap.get(propertyName);
	}

}
