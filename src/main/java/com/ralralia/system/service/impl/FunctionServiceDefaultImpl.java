/*
 * Manages Function entities, which form a tree through getChilds and getParent. Removing functions
 * first walks each one's subtree and deletes the FunctionPermission records of every function in
 * it. Only then are the functions removed through the inherited batchRemove. getRoot climbs parent
 * links to a top function, and updateAllChildDisable marks the leaves of a subtree.
 */
package com.ralralia.system.service.impl;

import com.ralralia.core.service.impl.CoreServiceImpl;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.system.domain.Function;
import com.ralralia.system.service.IFunctionService;
import com.ralralia.user.domain.FunctionPermission;
import com.ralralia.user.domain.Permission;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FunctionServiceDefaultImpl extends CoreServiceImpl implements
		IFunctionService {

	private Map permMap = new HashMap();

	public Class getPersistentClass() {
		return Function.class;
	}

	public List getAllChildFuncList(Serializable fid) {
		return findByNamedQuery("findChildFuncList", fid);
	}

	public PaginationSupport getChildFuncList(Serializable fid, int pageNum) {
		return findByNamedQuery("findChildFuncList", fid, pageNum);
	}

	public void batchRemove(List deleteList) {

		Iterator iter = deleteList.iterator();
		while (iter.hasNext()) {
			Function func = (Function) iter.next();
			deleteAssPerm(func);
		}
		// Permission links of every listed function and its descendants are deleted before the
		// functions themselves.
		super.batchRemove(deleteList);

	}

	private void deleteAssPerm(Function func) {
		// Children are handled before the function itself, depth-first, so links of the whole
		// subtree are removed.
		if (func.getChilds().size() > 0) {
			Iterator iter = func.getChilds().iterator();

			while (iter.hasNext()) {
				Function child = (Function) iter.next();
				deleteAssPerm(child);
			}
		}
		{
			// The function id is concatenated into the HQL that matches on fp.functionid.
			String hql = " from FunctionPermission fp where fp.functionid="
					+ func.getId();
			List funcPerm = find(hql);
			getUpdatePerm(funcPerm);
		}
	}

	private void getUpdatePerm(List funcPerm) {
		Iterator iter = funcPerm.iterator();
		Permission perm = null;
		while (iter.hasNext()) {
			FunctionPermission fp = (FunctionPermission) iter.next();
			remove(fp);
		}
	}

    public void deletePerm(Function func){
    	deleteAssPerm(func);
    }

	private  void deletePerm(){
		Iterator iter = permMap.values().iterator();
		while(iter.hasNext()){
			Permission perm = (Permission)iter.next();
			update(perm);
		}
	}
	
	/**
	 * 递归将所有末级功能的状态设为"0"
	 */
	public void updateAllChildDisable(Function func) {
		// Only leaf functions get state "0", and inner functions keep theirs. The change is made
		// on the objects only and is not saved here.
		if (func.getChilds().size() != 0) {
			Iterator iter = func.getChilds().iterator();
			while (iter.hasNext()) {
				Function child = (Function) iter.next();
				updateAllChildDisable(child);
			}
		} else {
			func.setState(new String("0"));
			 
		}
	}
	
	public Function getRoot(Function func){
		// A function whose parent has id 0 is the root; otherwise the walk repeats on the parent.
		// Every step needs a non-null parent with an id.
		if(func.getParent().getId().equals(new Integer(0))){
			return func;
		} 
		 
		return getRoot(func.getParent());
		 
		 
	}
}
