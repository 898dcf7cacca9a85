/*
 * Shows the result of an advanced query using only what AdvanceQueryAction put in the session: the
 * table name, the fully qualified class name, the map of shown fields and the HQL statement.
 * getPersistentClass and getAppClassName load the class from its stored name. getInitResult picks
 * a view link from the table name, passes the field map to DisplayInfo and runs the stored HQL for
 * the current page.
 */
package com.ralralia.system.webwork.action;

import com.opensymphony.xwork.ActionContext;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.ProtectedListAction;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * 用于查询跳转之用
 * </p>
 * 
 */
public class AdvanceQueryResultAction extends ProtectedListAction {
	private static final Log log = LogFactory
			.getLog(AdvanceQueryResultAction.class);
	//用于转向不同的视图
	private String viewLink;
	
	/**
	 * @return the viewLink
	 */
	public String getViewLink() {
		return viewLink;
	}

	/**
	 * @param viewLink the viewLink to set
	 */
	public void setViewLink(String viewLink) {
		this.viewLink = viewLink;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ralralia.core.webwork.action.ProtectedListAction#getTableName()
	 */
	public String getTableName() {
		// Returns null when the session has no tableName, and getInitResult then fails on
		// equalsIgnoreCase.
		return (String) ActionContext.getContext().getSession()
				.get("tableName");
	}

	public Class getPersistentClass() {
		Class token=null;
		try {
			// A missing className entry makes Class.forName throw NullPointerException, not
			// ClassNotFoundException, so that case is not caught here.
			token=Class.forName((String) ActionContext.getContext().getSession()
					.get("className"));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		return token;
	}
	
	public String getAppClassName(){
		try {
			String className=Class.forName((String) ActionContext.getContext().getSession()
					.get("className")).getSimpleName();
			return className;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ralralia.core.webwork.action.ProtectedListAction#getInitResult()
	 */
	public PaginationSupport getInitResult() {
		// The checks are independent and ignore case; a table that matches none leaves viewLink as
		// it was, which may be null.
		if (this.getTableName().equalsIgnoreCase("administrative_case")){
			viewLink = "../app/viewCaseAction.action?operation=view";
		}
		if (this.getTableName().equalsIgnoreCase("appeal_mail")) {
			viewLink = "../app/viewLetter.action?operation=view";
		}
		if (this.getTableName().equalsIgnoreCase("selfCase")) {
			viewLink = "../app/updateUser.action?operation=view";
		}
		if (this.getTableName().equalsIgnoreCase("judge_situation")) {
			viewLink = "../app/updateCaseInfo.action?operation=view";
		}
		Map showMap = (Map) ActionContext.getContext().getSession()
				.get("showFields");
		this.getDisplayInfo().setShowMultiList(showMap);
		// The hql entry is run as given for the current page, whether it is a full statement or
		// only the condition text stored through complex.
		return coreService.find((String) ActionContext.getContext().getSession()
				.get("hql"), getPageNum());
	}
}
