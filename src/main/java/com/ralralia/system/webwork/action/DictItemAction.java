/*
 * Handles create, update, delete and listing of dictionary items, which form a tree inside a
 * Dictionary through their parent links. execute prepares the edit form by computing the next
 * sequence number among siblings and loading the dictionary's type and table name. save and update
 * record the operation in opName and copy the dictionary type into dictType for the result view,
 * and list pairs each child item with a flag saying whether it has children of its own.
 */
package com.ralralia.system.webwork.action;

import com.ralralia.core.webwork.action.ProtectedDetailAction;
import com.ralralia.system.domain.DictItem;
import com.ralralia.system.domain.Dictionary;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DictItemAction extends ProtectedDetailAction {
	
	private static final Log log = LogFactory.getLog(DictItemAction.class);
	private Integer dictId;
	/**
	 * A parent id of 0 means the item sits at the top level of its dictionary.
	 */
	private Integer parentId = new Integer(0);
	private String dictType = "0";
	private String funcKindCode;
	private Integer defaultSeq;
	private String dictTableName;
	private Integer[] hasLeaf;
	private Integer dictItemId;

	
	private String opName;
	
	private List dictItemList;
	
	public Integer getDictItemId() {
		return dictItemId;
	}
	public Integer[] getHasLeaf() {
		return hasLeaf;
	}
	public void setHasLeaf(Integer[] hasLeaf) {
		this.hasLeaf = hasLeaf;
	}
	public Integer getDictId() {
		return dictId;
	}
	public String getDictType() {
		return dictType;
	}
	public void setDictType(String dictType) {
		this.dictType = dictType;
	}
	public void setDictId(Integer dictId) {
		this.dictId = dictId;
	}
	
	@Override
	public void setOpName(String opName){
		this.opName = opName;
	}
	
	@Override
	public String getOpName(){
		return opName;
	}
	
	@Override
	public String save(){

		// opName is set before the try block, so it names the operation even when ERROR is
		// returned.
		opName = "create";
		
		try {
			DictItem parent;
			// For the top level, no parent is loaded; a transient item carrying id 0 is attached
			// instead.
			if (parentId.equals(new Integer(0))){
				parent = new DictItem();
				parent.setId(parentId);
			}
			else
			    parent = (DictItem)dictService.getEntityObjectById(DictItem.class, parentId);
			getDictItem().setParent(parent);
			Dictionary dict = (Dictionary)dictService.getEntityObjectById(dictId);
			getDictItem().setDict(dict);
			// The generated id is kept so the result view can refer to the new item.
			dictItemId = (Integer) dictService.save(getDictItem());
			dictType = dict.getType() + "";
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR;
		}
		return SUCCESS;
	}
	
	@Override
	public String update(){
		
		opName = "update";

		try {
			dictService.update(getDictItem());
			// The dictionary type is taken from the item's own dict association, so the submitted
			// item must carry its dictionary.
			dictType = getDictItem().getDict().getType() + "";
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR;
		}
		return SUCCESS;
	}
	
	@Override
	public String delete(){
		
		opName = "delete";
		
		try {
			// A single bound item takes precedence; only when none is bound is the batch list
			// removed, and a null list removes nothing.
			if(getDictItem() != null){
				dictService.remove(getDictItem());
			}else{
				List deleteList = getDeleteObjectList();
				if(deleteList != null){
					dictService.batchRemove(deleteList);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR;
		}
		return SUCCESS;
	}
	
	public DictItem getDictItem(){
		return (DictItem)getEntity();
	}
	
	public void setDictItem(DictItem dictItem){
		setEntity(dictItem);
	}
	
	public List getDictItemList() {
		return dictItemList;
	}
	public void setDictItemList(List dictItemList) {
		this.dictItemList = dictItemList;
	}
	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}
	public Integer getParentId() {
		return parentId;
	}
	
	public String list() throws Exception{
		
		dictItemList = dictService.getDictItems(getEntityId(), parentId, null);
		// hasLeaf is parallel to dictItemList by index: hasLeaf[i] is 1 when item i has children
		// and 0 otherwise.
		hasLeaf = new Integer[dictItemList.size()];
		for(int i=0; i<dictItemList.size(); i++){
			DictItem dictItem = (DictItem)dictItemList.get(i);
			hasLeaf[i] = hasLeafDictItem(dictItem.getId());
		}
		
		return SUCCESS;
	}
	
	private Integer hasLeafDictItem(Integer dictItemId){
		// Issues one query per item, so listing n items runs n child lookups.
		String hql = "from DictItem dictItem where dictItem.parent.id=" + dictItemId;
		List childList = coreService.find(hql);
		if(childList.size() == 0)
			return new Integer(0);
		else{
				return new Integer(1);
		}
	}
	
	@Override
	public Class getPersistentClass(){
		return DictItem.class;
	}
	
	public String execute(){
		try {
			String hql = "select count(dictItem.id) from DictItem dictItem where dictItem.dict.id=" + dictId + " and dictItem.parent.id=" + parentId;
			// The default sequence is the sibling count plus one; with three items already under
			// this parent, a new item gets 4.
			defaultSeq = new Integer(((Long)coreService.find(hql).get(0)).intValue() + 1);
			// The default is applied only to a fresh item; an item bound from the request keeps
			// its own sequence.
			if(getDictItem() == null){
				setDictItem(new DictItem());
				getDictItem().setSeq(defaultSeq);
			}
			Dictionary dict = (Dictionary) dictService.getEntityObjectById(dictId);
			dictType = dict.getType();
			dictTableName = dict.getTableName();
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR;
		}
		return SUCCESS;
	}
	
	public String getDictTableName() {
		return dictTableName;
	}

}
