/*
 * Lists the child items of one node in a position's tree, one page at a time. positionId picks the
 * position and parentId the node, 0 for the top; lastParentId only travels through the request so
 * the view can move back up a level. The query itself is delegated to the injected tree service.
 */
package com.ralralia.system.webwork.action;

import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.ProtectedListAction;
import com.ralralia.system.domain.Ptree;
import com.ralralia.system.service.IPtreeService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * <p>Title: 列表</p>
 * <p>Description: PTreeAction</p>
 * 
 */
public class ListPtreeAction extends ProtectedListAction{
	private static final Log log=LogFactory.getLog(ListPtreeAction.class);
	private static final String TABLE_NAME = "t_ptree";
	private IPtreeService service;
	/**
	 * Not defaulted, so without it the service receives a null position id.
	 */
	private Integer positionId;//岗位id
	/**
	 * 0 lists the top level of the position's tree.
	 */
	private Integer parentId = new Integer(0);//父节点id
	/**
	 * Not read by this action; it is only set from the request and returned to the view.
	 */
	private Integer lastParentId = new Integer(0);//上一层父节点id
	public String getTableName() {
		return TABLE_NAME;
	}
	public Class getPersistentClass() {
		return Ptree.class;
	}
	public PaginationSupport getInitResult() {
		// The service must be set through setPtreeService first.
		return service.getChildItems(positionId, parentId,getPageNum());
	}
	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}
	public Integer getPositionId() {
		return positionId;
	}

	public void setPositionId(Integer positionId) {
		this.positionId = positionId;
	}
	public Integer getLastParentId() {
		return lastParentId;
	}
	public void setLastParentId(Integer lastParentId) {
		this.lastParentId = lastParentId;
	}

	public IPtreeService getPtreeService() {
		return service;
	}

	public void setPtreeService(IPtreeService service) {
		this.service = service;
	}
}
