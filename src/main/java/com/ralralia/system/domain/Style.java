/*
 * Mapped bean for a user-interface style: a name plus the paths to its frame pages, style sheets,
 * scripts and images.
 */
package com.ralralia.system.domain;

import com.ralralia.core.domain.Entity;

/**
 * 界面风格实体类
 * 
 */

public class Style extends Entity {

	private String name;		//名称
	/**
	 * A relative path without a trailing separator, as in the example, so code that joins it with
	 * a file name adds the separator.
	 */
	private String framePath;	//框架页面路径,如frames/15B
	private String cssPath;		//样式路径
	private String jsPath;		//脚本路径
	private String imagePath;	//图片路径

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getFramePath() {
		return framePath;
	}
	public void setFramePath(String framePath) {
		this.framePath = framePath;
	}
	public String getCssPath() {
		return cssPath;
	}
	public void setCssPath(String cssPath) {
		this.cssPath = cssPath;
	}
	public String getJsPath() {
		return jsPath;
	}
	public void setJsPath(String jsPath) {
		this.jsPath = jsPath;
	}
	public String getImagePath() {
		return imagePath;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
