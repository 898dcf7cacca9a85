/*
 * Manages which users are assigned to an organisation unit (Ptree) under a position, storing each
 * pairing as an Assignment row and reading Ptree, Position and User records through the inherited
 * find, batchRemove and batchSave helpers. saveAssignUserList replaces the whole set for one unit
 * and position pair: it deletes the existing rows, then inserts one row per given user id, so
 * callers pass the complete list each time. The lookup queries are built by appending the integer
 * arguments to the HQL text.
 */
package com.ralralia.system.service.impl;

import com.ralralia.core.service.impl.CoreServiceImpl;
import com.ralralia.system.domain.Assignment;
import com.ralralia.system.domain.Ptree;
import com.ralralia.system.service.IPostAssignService;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>
 * Implementation of <strong>PostAssignService</strong>
 * </p>
 *
 */
public class PostAssignServiceDefaultImpl extends CoreServiceImpl implements
		IPostAssignService {

	/* (non-Javadoc)
	 * @see com.ralralia.core.service.impl.CoreServiceImpl#getPersistentClass()
	 */
	public Class getPersistentClass() {
		return Assignment.class;
	}

	/* (non-Javadoc)
	 * @see com.ralralia.system.service.IPostAssignService#getAssignedUserList(int)
	 */
	public List getAssignedUserList(int ptree_id) {
		// Joins User to Assignment on the user id and keeps rows whose positionId is the given
		// unit id, so a user with several matching rows appears once per row.
		return find("select user from User as user,Assignment as ass where user.id=ass.userId and ass.positionId=" + ptree_id);
	}

	/* (non-Javadoc)
	 * @see com.ralralia.system.service.IPostAssignService#getUnassignedUser(int)
	 */
	public List getUnassignedUser(int position_id) {
		// Filters on positionCaseId, not positionId, so a user assigned to any unit under this
		// position is left out.
		return find("select user from User user where user.id not in (select ass.userId from Assignment as ass where ass.positionCaseId=" + position_id + ")");
	}

	/* (non-Javadoc)
	 * @see com.ralralia.system.service.IPostAssignService#saveAssignUserList(java.util.List, int, int)
	 */
	public void saveAssignUserList(List user_id_list, int ptree_id,
			int position_id) {
		// The old rows for this exact unit and position pair are removed before the null check, so
		// passing null clears the assignment and adds nothing.
		List list = find("from Assignment as ass where ass.positionId=" + ptree_id + " and ass.positionCaseId=" + position_id);
		batchRemove(list);
		List ass = new LinkedList();
		if (user_id_list == null) {
			return;
		}
		for (int i = 0; i < user_id_list.size(); ++i) {
			Assignment assign = new Assignment();
			assign.setPositionId(new Integer(ptree_id));
			assign.setPositionCaseId(new Integer(position_id));
			// Each element is cast to String and parsed, so it must be a numeric string such as
			// "42"; any other type throws ClassCastException and a non-numeric string throws
			// NumberFormatException.
			assign.setUserId(new Integer((String) user_id_list.get(i)));
			ass.add(assign);
		}
		batchSave(new ArrayList(ass));
	}

	/**
	 * 根据岗位机构单元ID,获取机构单元名称
	 * @param id 主键
	 * @return 机构单元名称
	 */
	public String getPostName(int id){
		List list = this.find("from Ptree as ptree where ptree.id=" + id);
		// With no matching Ptree, or a first result of another type, the empty string is returned
		// rather than null.
		if (list.size() > 0) {
			Object o = list.get(0);
			if (o instanceof Ptree) {
				return ((Ptree)o).getName();
			}
		}
		return "";
	}

	/**
	 * 获取所有的岗位
	 * @param position_id 未使用,总是返回所有的岗位
	 * @return 所属岗位列表
	 */
	public List getPositionList(int position_id) {
		return this.find("from Position as pos");
	}

	/**
	 * 根据岗位类型获取所有机构单元,如果parent_id=0,则返回Ptree.parent=0的记录
	 */
	public List getPtreeList(int parent_id,int position_id) {
		List list = null;
		// position_id is only used for the top level; for any non-zero parent_id the children are
		// selected by parent alone.
		if (parent_id==0){
			list = this.find("from Ptree as ptree where ptree.position.id=" + position_id + " and ptree.parent=" + parent_id);
		}else {
			list = this.find("from Ptree as ptree where ptree.parent.id=" + parent_id);
		}
		return list;
	}

}
