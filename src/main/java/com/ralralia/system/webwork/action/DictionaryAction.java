/*
 * Web action for a Dictionary entity that keeps the type field in step with the loaded dictionary
 * and, on update, passes a state of "0" down to the dictionary's items. show resolves the
 * dictionary from the numeric id carried in abbr. setEntityId refreshes type whenever a dictionary
 * is available after the inherited call. update rewrites each item's state before handing
 * persistence to the inherited update. The other fields only carry page element ids and flags.
 */
package com.ralralia.system.webwork.action;

import com.ralralia.core.webwork.action.ProtectedDetailAction;
import com.ralralia.system.domain.DictItem;
import com.ralralia.system.domain.Dictionary;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DictionaryAction extends ProtectedDetailAction {
	private static final Log log = LogFactory.getLog(DictionaryAction.class);
	
	/**
	 * Stays "0" until setEntityId finds a dictionary; "0" is the value that DictItemSelectedAction
	 * maps to dict_selected.ftl rather than the new-table page.
	 */
	private String type = "0";
	
	private String abbr;

	private String flag;

	/**
	 * 与字典id相关的提交表单的名字
	 */
	private String inputElementId;

	/**
	 * 与字典id相关的显示表格的名字id（显示字典名字的）
	 */
	private String showElementId;

	/**
	 * 是否多选
	 */
	private String multiSelect;

	/**
	 * @return Returns the flag.
	 */
	public String getFlag() {
		return flag;
	}

	/**
	 * @param flag
	 *            The flag to set.
	 */
	public void setFlag(String flag) {
		this.flag = flag;
	}

	/**
	 * @return Returns the type.
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 *            The type to set.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public Class getPersistentClass() {
		return Dictionary.class;
	}

	public Dictionary getDict() {
		return (Dictionary) getEntity();
	}

	/**
	 * @param dict
	 */
	public void setDict(Dictionary dict) {
		this.setEntity(dict);
	}

	/**
	 * @param dictid
	 */
	public void setEntityId(Integer dictid) {
		super.setEntityId(dictid);
		// If no dictionary is available after the inherited call, type keeps its previous value.
		if (this.getDict() != null) {
			this.type = getDict().getType();
		}
	}

	/**
	 * @return Returns the abbr.
	 */
	public String getAbbr() {
		return abbr;
	}

	/**
	 * @param abbr
	 *            The abbr to set.
	 */
	public void setAbbr(String abbr) {
		this.abbr = abbr;
	}

	public String show() {
		try {
			// abbr must hold a decimal dictionary id; any other text throws NumberFormatException
			// and the method returns "error".
			this.setDict((Dictionary) dictService
					.getEntityObjectById(Integer.valueOf(getAbbr())));
			// Re-entering through setEntityId copies the loaded dictionary's type into the type
			// field.
			setEntityId(getDict().getId());
			return "success";
		} catch (Exception e) {
			e.printStackTrace();
			return "error";
		}
	}

	
	public String update() {
		try {
			if (this.getDict() != null) {

				// 字典状态为0时，将其各个字典项的状态也设为0
				if (this.getDict().getState().equalsIgnoreCase("0")) {
					// Items are changed in place and gathered into a separate set, so clearing the
					// old set on the next steps does not empty the set that replaces it.
					Set newDictItemSet = new HashSet();
					Set dictItemSet = this.getDict().getItemSet();
					Iterator iter = dictItemSet.iterator();
					while (iter.hasNext()) {
						DictItem dictItem = (DictItem) iter.next();
						dictItem.setState("0");
						newDictItemSet.add(dictItem);
					}
					this.getDict().getItemSet().clear();
					this.getDict().setItemSet(newDictItemSet);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "error";
		}
		// Reached only when the cascade did not throw; with no dictionary loaded, the cascade is
		// skipped and the inherited update runs directly.
		return super.update();
	}


	/**
	 * @param inputElementId
	 */
	public void setInputElementId(String inputElementId) {
		this.inputElementId = inputElementId;
	}

	/**
	 * @return Returns the inputElementId.
	 */
	public String getInputElementId() {
		return inputElementId;
	}

	/**
	 * @param showElementId
	 */
	public void setShowElementId(String showElementId) {
		this.showElementId = showElementId;
	}

	/**
	 * @return Returns the showElementId.
	 */
	public String getShowElementId() {
		return showElementId;
	}

	/**
	 * @param multiSelect
	 *            The multiSelect to set.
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

}
