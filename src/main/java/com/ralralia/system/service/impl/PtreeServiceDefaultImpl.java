/*
 * Reads Ptree nodes for a position through named queries, either one page at a time or as a full
 * list. Both getChildItems overloads map a null parent id to 0, so a call for the root level looks
 * for nodes whose parent is stored as 0. They then pass the position id and the parent id, in that
 * order, to findChildItemsByPosition.
 */
package com.ralralia.system.service.impl;

import com.ralralia.core.service.impl.CoreServiceImpl;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.system.domain.Ptree;
import com.ralralia.system.service.IPtreeService;

import java.util.List;

/**
 * <p>
 * Implementation of <strong>PtreeService</strong>
 * </p>

 */
public class PtreeServiceDefaultImpl extends CoreServiceImpl implements
		IPtreeService {

	/* (non-Javadoc)
	 * @see com.ralralia.core.service.impl.CoreServiceImpl#getPersistentClass()
	 */
	public Class getPersistentClass() {
		return Ptree.class;
	}
	

	/* (non-Javadoc)
	 * @see com.ralralia.system.service.IPtreeService#getChildItems(java.lang.Integer, java.lang.Integer, int)
	 */
	public PaginationSupport getChildItems(Integer positionId,Integer parentId, int pageNum) {
		//根节点的parent_id就是null
		if (parentId == null) {
			parentId =new Integer(0);
		}
		// The array order must match the parameter order of findChildItemsByPosition: position
		// first, then parent.
		Integer[] args= {positionId,parentId};
		return this.findByNamedQuery("findChildItemsByPosition",args, pageNum);
	}

	/* (non-Javadoc)
	 * @see com.ralralia.system.service.IPtreeService#getItems(java.lang.Integer, int)
	 */
	public PaginationSupport getItems(Integer positionId, int pageNum) {
		// A single position id, not an array, is passed to findItemsByPosition.
		return this.findByNamedQuery("findItemsByPosition",positionId, pageNum);
	}

	/* (non-Javadoc)
	 * @see com.ralralia.system.service.IPtreeService#getChildItems(java.lang.Integer, java.lang.Integer)
	 */
	public List getChildItems(Integer positionId, Integer parentId) {
		//根节点的parent_id就是null
		if (parentId == null) {
			parentId =new Integer(0);
		}
		Integer[] args= {positionId,parentId};
		return this.findByNamedQuery("findChildItemsByPosition",args);
	}

}
