package com.ralralia.user.webwork.action;

import com.opensymphony.xwork.ActionContext;
import com.ralralia.core.webwork.action.ProtectedDetailAction;
import com.ralralia.user.domain.Region;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p> Title: SelectRegionAction.java </p>
 * <p> Description: the select region action implements </p>
 */
public class SelectRegionAction extends ProtectedDetailAction
{
	private static final Log log = LogFactory.getLog(SelectRegionAction.class);
	private String formName;
	private String fieldName;
	private String fieldId;
	private String function;
	private String multiSelect;
	private String shareCatalog;
	private String type;

	public String execute() throws Exception
	{
		ActionContext.getContext().getSession().put("shareCatalog", shareCatalog);
		ActionContext.getContext().getSession().put("shareCatalogType", type);
		return SUCCESS;
	}

	/**
	 * @return Returns the formName.
	 */
	public String getFormName()
	{
		return formName;
	}

	/**
	 * @param formName The formName to set.
	 */
	public void setFormName(String formName)
	{
		this.formName = formName;
	}

	/**
	 * @return Returns the fieldName.
	 */
	public String getFieldName()
	{
		return fieldName;
	}

	/**
	 * @param fieldName The fieldName to set.
	 */
	public void setFieldName(String fieldName)
	{
		this.fieldName = fieldName;
	}

	/**
	 * @return Returns the fieldId.
	 */
	public String getFieldId()
	{
		return fieldId;
	}

	/**
	 * @param fieldId The fieldId to set.
	 */
	public void setFieldId(String fieldId)
	{
		this.fieldId = fieldId;
	}

	/**
	 * @return the function
	 */
	public String getFunction()
	{
		return function;
	}

	/**
	 * @param function
	 *            the function to set
	 */
	public void setFunction(String function)
	{
		this.function = function;
	}

	/**
	 * set the multi select attr
	 * @param attr
	 */
	public void setMultiSelect(String attr)
	{
		this.multiSelect = attr;
	}

	/**
	 * get the multi select attr
	 * @return
	 */
	public String getMultiSelect()
	{
		return multiSelect;
	}

	/**
	 * @param type The type to set.
	 */
	public void setType(String type)
	{
		this.type = type;
	}

	/**
	 * @return Returns the type.
	 */
	public String getType()
	{
		return type;
	}
	
	public String getShareCatalog()
	{
		return shareCatalog;
	}
	
	public void setShareCatalog(String shareCatalog)
	{
		this.shareCatalog = shareCatalog;
	}

	public Region getRegion()
	{
		return (Region) this.getEntity();
	}

	public void setRegion(Region region)
	{
		this.setEntity(region);
	}

	public Class getPersistentClass()
	{
		return Region.class;
	}
}
