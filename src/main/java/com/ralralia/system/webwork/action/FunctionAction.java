/*
 * Creates, updates, deletes and lists Function records, which form a tree through their parent.
 * save hangs the bound function under parentId and sets its level one below the parent's; execute
 * prepares a default sequence number for a new-function form; list loads the children of parentId
 * and fills hasLeaf with a matching 0/1 flag for each. Every action method catches exceptions,
 * prints them and returns "error", otherwise "success".
 */
package com.ralralia.system.webwork.action;

import com.ralralia.core.webwork.action.ProtectedDetailAction;
import com.ralralia.system.domain.Function;
import com.ralralia.system.service.IFunctionService;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * <p>Description:功能action</p>
 * 
 */
public class FunctionAction extends ProtectedDetailAction {
	private static final Log log=LogFactory.getLog(FunctionAction.class);
	/**
	 * Defaults to 0, which save and execute treat as the top of the tree, so a request without
	 * parentId works on top-level functions.
	 */
	private Integer parentId = new Integer(0);
	private IFunctionService funcService;
	/**
	 * Parallel to funcList and filled by list: hasLeaf[i] is 1 when funcList.get(i) has at least
	 * one child, otherwise 0.
	 */
	private Integer[] hasLeaf;
	private Integer funcId;
	private List funcList;
	
	public Integer getFuncId() {
		return funcId;
	}

	public Integer[] getHasLeaf() {
		return hasLeaf;
	}

	public void setHasLeaf(Integer[] hasLeaf) {
		this.hasLeaf = hasLeaf;
	}	


	public Class getPersistentClass() {
		return Function.class;
	}

	public Function getFunc() {
		return (Function) getEntity();
	}

	public void setFunc(Function f) {
		setEntity(f);
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}
	//保存子功能对象
	public String save() {
		super.setOpName("create");
		try {

			Function parentFunction;
			// Parent id 0 has no stored row, so a placeholder parent with id 0 and level 0 is
			// built; a top-level function thus gets level 1, while a child of a level-2 parent
			// gets level 3.
			if (parentId.equals(new Integer(0))) {
				parentFunction = new Function();
				parentFunction.setId(parentId);
				parentFunction.setLevel(new Integer(0));
			} else {
				parentFunction = (Function) coreService.getEntityObjectById(Function.class,parentId);
			}
			parentFunction.addChildFunction(getFunc());			
			getFunc().setLevel(new Integer(parentFunction.getLevel().intValue() + 1));
			coreService.save(getFunc());
			// Keeps the id assigned by the save so the result page can read it through getFuncId.
			this.funcId=getFunc().getId();
			return "success";
		} catch (Exception ex) {
			ex.printStackTrace();
			return "error";
		}
	}
	/** 更新功能对象
	 * @see com.ralralia.core.webwork.action.ProtectedDetailAction#update()
	 */
	public String update(){
		super.setOpName("update");
		try{
			// A state of 0 first disables all children through funcService; any other state
			// updates only this function.
			if(new Integer(getFunc().getState()).intValue()==0){
				funcService.updateAllChildDisable(getFunc());
			}
			coreService.update(getFunc());
			return "success";
		}catch(Exception ex){
			ex.printStackTrace();
			return "error";
		}
	}

	/** 删除功能
	 * @see com.ralralia.core.webwork.action.ProtectedDetailAction#delete()
	 */
	public String delete(){
		super.setOpName("delete");
		try{
			// A bound function has its permissions removed before the function itself; without
			// one, the selected objects are removed in a batch, and a null selection removes
			// nothing yet still returns "success".
			if(this.getFunc()!=null){
				funcService.deletePerm(this.getFunc());
				funcService.remove(this.getFunc());
			}else{
				List deleteList = getDeleteObjectList();
				if(deleteList != null)funcService.batchRemove(deleteList);
			}
			return "success";
		}catch(Exception ex){
			ex.printStackTrace();
			return "error";
		}
	}

	/**
	 * 根据父功能下已有子功能的数量，为新功能对象设置默认排序号
	 * 
	 * 
	 * @return "success"，出错时返回 "error"
	 */
	public String execute() {
		try {
			String hql = "select count(func.id) from Function func where func.parent.id="
					+ parentId;
			Integer defaultSeq;
			// The count query yields a Long, hence the cast; three existing children under
			// parentId give a default sequence of 4.
			defaultSeq = new Integer(((Long)coreService.find(hql).get(0)).intValue()+1);
			// The default is only applied when no function was bound, so a function coming from
			// the request keeps its own sequence.
			if (getFunc() == null) {
				Function func = new Function();
				func.setSeq(defaultSeq);
				this.setFunc(func);
			}
			return "success";
		} catch (Exception ex) {
			ex.printStackTrace();
			return "error";
		}
	}
	public List getFuncList() {
		return funcList;
	}

	public void setFuncList(List funcList) {
		this.funcList = funcList;
	}

	/** 获得parentId的所有子功能，并记录每一个子功能是否还有下级功能
	 */
	public String list() {
		try {
			funcList = funcService.getAllChildFuncList(parentId);
			// Sized to funcList so each flag shares its child's index; every child costs one extra
			// query.
			hasLeaf=new Integer[funcList.size()];
			for(int i=0;i<funcList.size();i++){
				Function func = (Function) funcList.get(i);
				hasLeaf[i]=hasLeafFunc(func.getId()); 
			}
			return "success";
		} catch (Exception ex) {
			ex.printStackTrace();
			return "error";
		}
	}
	
	/**
	 * Returns 1 if any Function has funcId as its parent and 0 otherwise; the children are loaded
	 * only to test the list size.
	 */
	private Integer hasLeafFunc(Integer funcId){
		String hql = "from Function func where func.parent.id="+funcId;
		List childList = coreService.find(hql);
		if(childList.size()==0){
			return new Integer(0);
		}else{
			return new Integer(1);
		}
	}

	public IFunctionService getFunctionService() {
		return funcService;
	}

	public void setFunctionService(IFunctionService service) {
		funcService = service;
	}
}
