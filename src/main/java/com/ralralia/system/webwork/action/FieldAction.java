package com.ralralia.system.webwork.action;

import com.iscp.sys.formLayout.FormRenew;
import com.ralralia.core.webwork.action.ProtectedDetailAction;
import com.ralralia.system.domain.Field;
import com.ralralia.system.domain.MappingTable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * <p>Title: 字段信息</p>
 * <p>Description: 字段Action</p>
 * 
 */
public class FieldAction extends ProtectedDetailAction {
	private static final Log log = LogFactory.getLog(FieldAction.class);
	private Integer tableId;
	private int returnPageNum=1;//原列表页码
	
	public Integer getTableId() {
		return tableId;
	}

	public void setTableId(Integer tableId) {
		this.tableId = tableId;
	}

	/** 
	 * 将字段对象保存到指定的表对象中
	 */
	public String save() {
		try {
			// The field is attached to its table before super.save() persists it. If the table
			// lookup or the attach throws, "error" is returned and the field is not saved.
			MappingTable mappingTable=(MappingTable)coreService.getEntityObjectById(MappingTable.class,tableId);
			mappingTable.addField(getField());
		} catch (Exception ex) {
			ex.printStackTrace();
			return "error";
		}

		return super.save();
	}

	/**
	 * 修改字段的时候动态更新表单的配置
	 */
	public String update(){
		// The field is updated first, then the owning table's form configuration is renewed. A
		// failed update returns "error" and renews nothing; a failure in the renewal returns
		// "error" even though the update has already run.
		if(!SUCCESS.equals(super.update())){
			return "error";
		}
		try{
			MappingTable mappingTable=(MappingTable)coreService.getEntityObjectById(MappingTable.class,tableId);
			FormRenew.renew(mappingTable.getName(),getField());
			return "success";
		}catch(Exception ex){
			ex.printStackTrace();
			return "error";
		}
	}
	public Field getField() {
		return (Field) getEntity();
	}

	public void setField(Field f) {
		setEntity(f);
	}

	public Class getPersistentClass() {
		return Field.class;
	}
	public int getReturnPageNum() {
		return returnPageNum;
	}
	public void setReturnPageNum(int pageNum) {
		this.returnPageNum = pageNum;
	}
}
