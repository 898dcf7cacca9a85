/*
 * Provides the save, update and delete web methods for one persistent class that subclasses name.
 * The current entity is either bound directly or loaded when an id is set. Delete removes that
 * entity, or, if none is held, loads and batch-removes each record id selected in the request.
 * Each method returns SUCCESS, or ERROR after it prints the stack trace of any exception.
 */
package com.ralralia.core.webwork.action;

import com.ralralia.core.domain.Entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This Class based on webwork, provides CRUD Action functional.
 */

public abstract class ProtectedDetailAction extends ProtectedAction {
	private String _opName;

	protected Integer entityId = new Integer(0);

	private List _selectRecord;

	/** Entity Object for Crud. */
	private Entity entity;

	/*****************************************************************************
	 * **************************************************************************
	 * This section defines Action Aggregative Properties
	 * set and get methods.
	 * **************************************************************************
	 ****************************************************************************/
	public void setOpName(String opName) {
		_opName = opName;
	} // end-setOpName()

	public String getOpName() {
		return _opName;
	} // end-getOpName()

	public void setEntityId(Integer id) {
		// Setting the id loads the entity through coreService right away, so coreService must be
		// injected before this setter runs; a later call to setEntity replaces the loaded entity.
		entityId = id;
		entity = (Entity)coreService.getEntityObjectById(getPersistentClass(), entityId);
	}// end-setEntityId()

	public Integer getEntityId() {
		return entityId;
	}// end-getEntityId()

	public void setSelectRecord(List select) {
		_selectRecord = select;

	} // end-setSelectRecord()

	public List getSelectRecord() {
		return _selectRecord;
	} // end-getSelectRecord()

	/** Return the entity object which this Action will operate */
	public abstract Class getPersistentClass();
	
	/**
	 * ******************************************************************
	 *                   This Section defines Action's Method
	 * ******************************************************************
	 */
	// web method start here
	public String save() {
		try {
			coreService.save(entity);
			return SUCCESS;
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR;
		}
	}

	public String update() {
		try {
			coreService.update(entity);
			return SUCCESS;
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR;
		}
	}

	public String delete() {
		try {
			// A held entity takes priority, and the selected records are used only when no entity
			// was bound or loaded.
			if ( entity != null ){
				coreService.remove(entity);
			} else {
				List deleteList = this.getDeleteObjectList();
				// With no selection nothing is removed, but SUCCESS is still returned.
				if(deleteList != null)coreService.batchRemove(deleteList);
			}
			return SUCCESS;
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR;
		}
	}
	
	/**
	 * Method <strong>getDeleteObjectList()</strong>
	 *
	 * @return List 	of Entity Object
	 * 
	 */
	public List getDeleteObjectList(){
		List deleteList = getSelectRecord();
		if(deleteList == null) return null;
		List objectList = new ArrayList();
		for(Iterator iter = deleteList.iterator(); iter.hasNext(); ){
			// Each selected value must be a String that holds an integer, so "42" loads entity 42;
			// any other value throws, and delete reports that as ERROR.
			String tableid = (String)iter.next();
			Integer id = Integer.valueOf(tableid);
			objectList.add( coreService.getEntityObjectById(getPersistentClass(), id) );
		}
		
		return objectList;
	}

	public void setEntity(Entity entity){
		this.entity = entity;
	}
	
	public Entity getEntity(){
		return this.entity;
	}
	
}
