package com.ralralia.system.webwork.action;

import com.ralralia.core.webwork.action.ProtectedDetailAction;
import com.ralralia.system.domain.Dictionary;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DictItemSelectedAction extends ProtectedDetailAction {
	private static final Log log = LogFactory.getLog(DictItemSelectedAction.class);

	private String formName;//选择字典项时的表单名
	private String fieldName;//选择字典项时的字段名
	private String fieldId;//选择字典项时的字段id：避免在不同的页面中有相同元素时导致混乱
	private String function;//在选择字典项时要调用的JS方法名
	
	private  String multiSelect;//多选时的方式或分割字符
	
	private String fliterCond;//模糊查询条件
	
	private Integer parentId;
	
	private String url;

	public String execute() {
		try {
			if(getDict().getType().equalsIgnoreCase("0")) {
				url = "dict_selected.ftl";
			}
			else {
				url = "dict_selectedByNewTable.ftl";
			}
			return "success";
		} catch (Exception e) {
			e.printStackTrace();
			return "error";
		}
	}

	 
	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	/**
	 * @return Returns the formName.
	 */
	public String getFormName() {
		return formName;
	}
	/**
	 * @param formName The formName to set.
	 */
	public void setFormName(String formName) {
		this.formName = formName;
	}
	/**
	 * @return Returns the fieldName.
	 */
	public String getFieldName() {
		return fieldName;
	}
	/**
	 * @param fieldName The fieldName to set.
	 */
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	/**
	 * @return Returns the fieldId.
	 */
	public String getFieldId() {
		return fieldId;
	}
	/**
	 * @param fieldId The fieldId to set.
	 */
	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}
	/**
	 * @return Returns the function.
	 */
	public String getFunction() {
		return function;
	}
	/**
	 * @param function The function to set.
	 */
	public void setFunction(String function) {
		this.function = function;
	}
	/**
	 * @param multiSelect The multiSelect to set.
	 */
	public void setMultiSelect(String multiSelect) {
		this.multiSelect = multiSelect;
	}
	/**
	 * @return Returns the multiSelect.
	 */
	public String getMultiSelect() {
		return multiSelect;
	}
	
	/**
	 * @return Returns the fliterCond.
	 */
	public String getFliterCond() {
		return fliterCond;
	}
	/**
	 * @param fliterCond The fliterCond to set.
	 */
	public void setFliterCond(String fliterCond) {
		this.fliterCond = fliterCond;
	}

	public Dictionary getDict() {
		return (Dictionary) getEntity();
	}

	public void setDictionary(Dictionary dict) {
		this.setEntity(dict);
	}

	public Class getPersistentClass() {
		return Dictionary.class;
	}


	/**
	 * @return Returns the url.
	 */
	public String getUrl() {
		return url;
	}
	
}
