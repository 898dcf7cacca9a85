/*
 * Concrete file browsing action that inherits all of its browsing behaviour and has no persistent
 * class.
 */
package com.ralralia.system.webwork.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * 目录浏览
 */
public class BrowseFilesPublicAction extends BrowseFilesAction{
	private static final Log log = LogFactory.getLog(BrowseFilesPublicAction.class);
	
	@Override
	public Class getPersistentClass() {
		return null;
	}
}
