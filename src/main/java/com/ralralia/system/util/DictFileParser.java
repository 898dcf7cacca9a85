/*
 * Keeps a file name and a format given at construction and a start point set later; parse returns
 * a new HashMap on each call.
 */
package com.ralralia.system.util;

import java.util.HashMap;
import java.util.Map;

public class DictFileParser {
	private String fileName;
	private String format;
	private String startPoint;

	public DictFileParser(String fileName,String format){
		this.fileName = fileName;
		this.format = format;
	}

	public void setStartPoint(String startPoint) {
		this.startPoint = startPoint;
	}
	
	public Map parse(){
		Map dicts = new HashMap();
		
		return dicts;
	}
}
