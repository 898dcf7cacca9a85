/*
 * Drives the post-assignment, position and Ptree services and the PostTree model against seeded
 * data, using beans from the application's Spring context supplied by ActionTestSupport. The first
 * test assigns and unassigns a user on a position and checks lookups by id and abbreviation. The
 * second checks that trees are shared, finds a user's node, its next nodes and its parent
 * expression.
 */
package com.ralralia.system.service;

import static org.junit.Assert.*;

import com.ralralia.ActionTestSupport;
import com.ralralia.core.service.ICoreService;
import com.ralralia.system.domain.Ptree;
import com.ralralia.user.domain.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * 岗位树与岗位分配(Y10)的公共接口:经程序自己的Spring配置,在装有种子数据的MariaDB上运行
 */
public class PostTreeTest extends ActionTestSupport {

	/**
	 * Maps users, Ptree rows and PostTreeNode values to their names so results compare with
	 * literal name lists; anything else is cast to PostTreeNode and throws ClassCastException.
	 */
	private static List names(List items) {
		List names = new ArrayList();
		for (int i = 0; i < items.size(); i++) {
			Object o = items.get(i);
			names.add(o instanceof User ? ((User) o).getName() : o instanceof Ptree ? ((Ptree) o).getName() : ((PostTreeNode) o).getName());
		}
		return names;
	}

	@Test
	public void assignmentsPositionsAndTreeItems() {
		IPostAssignService assign = (IPostAssignService) context.getBean("postAssignService");
		assertEquals(Arrays.asList(new String[] { "管理员" }), names(assign.getAssignedUserList(3)));
		int others = jdbc.queryForInt("select count(*) from u_user where id<>1");
		// The expected size is every user except id 1, counted from the table so it follows the
		// seed data.
		assertEquals(others, assign.getUnassignedUser(1).size());
		assign.saveAssignUserList(Arrays.asList(new String[] { "1" }), 4, 2);
		assertEquals(1, assign.getAssignedUserList(4).size());
		assertEquals(others, assign.getUnassignedUser(2).size());
		// A null list clears the position's assignments instead of failing, verified directly on
		// t_assignment.
		assign.saveAssignUserList(null, 4, 2);
		assertEquals(0, jdbc.queryForInt("select count(*) from t_assignment where position_id=4"));
		assertEquals(jdbc.queryForInt("select count(*) from t_position"), assign.getPositionList(0).size());
		assertEquals(Arrays.asList(new String[] { "局领导" }), names(assign.getPtreeList(0, 1)));
		assertEquals(Arrays.asList(new String[] { "办公室", "业务处" }), names(assign.getPtreeList(1, 1)));
		assertEquals("办公室", assign.getPostName(2));
		// An unknown id gives an empty name, not null.
		assertEquals("", assign.getPostName(999));

		IPositionService positions = (IPositionService) context.getBean("positionService");
		assertEquals(new Integer(1), positions.getPositionByAbbr("approve").getId());
		assertNull(positions.getPositionByAbbr("none"));
		IPtreeService ptree = (IPtreeService) context.getBean("ptreeService");
		assertEquals(3, ptree.getItems(new Integer(1), 1).getTotalCount());
		assertEquals(names(assign.getPtreeList(0, 1)), names(ptree.getChildItems(new Integer(1), null)));
		// A parent id narrows the children to two, while null gives the top level that matches
		// getPtreeList(0, 1).
		assertEquals(2, ptree.getChildItems(new Integer(1), new Integer(1)).size());
	}

	@Test
	public void postTreesAndNodes() {
		ICoreService core = (ICoreService) context.getBean("coreService");
		// Looking up by id and by abbreviation returns the very same instance.
		PostTree tree = PostTree.getPostTree(new Integer(1), core);
		assertSame(tree, PostTree.getPostTree("approve", core));
		// 用户1在审批流程中为"科员";上报给其上一至二级(minlevel 1, maxlevel 2)
		PostTreeNode clerk = PostTree.getUserTreeNode(new Integer(1), new Integer(1), core);
		assertEquals("科员", clerk.getName());
		assertEquals(Arrays.asList(new String[] { "处长", "局长" }), names(Arrays.asList(clerk.getNextPostTreeNodes())));
		assertEquals("A3BA2BA1BA0B", clerk.getParentNodesSqlExp());
		// 停用的岗位不在上级表达式中
		PostTreeNode trainee = clerk.getChild(0);
		assertFalse(trainee.isEnabled());
		assertEquals("A3BA2BA1BA0B", trainee.getParentNodesSqlExp());
		// A user with no node in the query tree gets null.
		assertNull(PostTree.getUserTreeNode(new Integer(1), "query", core));
		// 逐级流转的树:顶层岗位交给根
		PostTree step = PostTree.getPostTree("query", core);
		PostTreeNode first = step.getTreeNode(new Integer(5));
		// At the top level the next node is the tree's root itself, whose id is 0.
		assertSame(step.getRoot(), first.getNextPostTreeNodes()[0]);
		assertEquals(new Integer(0), first.getParentNode().getId());
	}
}
