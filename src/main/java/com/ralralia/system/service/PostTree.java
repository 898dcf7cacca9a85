/*
 * Builds and caches an in-memory tree of the Post rows of one position case, which is looked up as
 * a PositionRead by id or abbr. Construction loads every Post of the case into PostTreeNode
 * objects keyed by post id. It then registers the tree in two static caches, one keyed by abbr and
 * one by id. The static getPostTree methods return the cached tree, building it on first use, and
 * getUserTreeNode maps a user's Assignment in the case to a node. The flag methods read the case's
 * settings, treating "0" as true.
 */
package com.ralralia.system.service;

import com.ralralia.core.service.ICoreService;
import com.ralralia.system.domain.Assignment;
import com.ralralia.system.domain.PositionRead;
import com.ralralia.system.domain.Post;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 岗位树 - 获取的是单棵岗位树,维护了一个缓存<br>
 * 注意，岗位树应提供两种服务：岗位树的流转方向，位置。岗位树的人员角色（对用户是岗位关系，对岗位是角色关系）
 * 
 * @see PostTreeNode
 */
public class PostTree {

	/**
	 * Top node with no Post: its id is 0, its name is a single space and it is always enabled;
	 * posts whose parent has no node hang under it.
	 */
	private PostTreeNode root = new PostTreeNode(null);

	private Map treeNodeMap;

	private ICoreService service;

	private Integer id;

	private PositionRead app;

	private PostTree(String abbr, ICoreService service) {
		setCoreService(service);
		app = (PositionRead) findObject("from PositionRead as app where app.abbr='" + escapeHql(abbr) + "'");
		init();
	}

	private PostTree(Integer id, ICoreService service) {
		setCoreService(service);
		app = (PositionRead) findObject("from PositionRead as app where app.id=" + id);
		init();
	}

	private void init() {
		// init must run after app is set; both caches are keyed by the case's stored abbr and id,
		// not by the argument given.
		load();
		cache_abbr.put(app.getAbbr(), this);
		this.id = app.getId();
		cache.put(id, this);
	}

	public ICoreService getCoreService() {
		return service;
	}

	public void setCoreService(ICoreService service) {
		this.service = service;
	}

	/**
	 * 转义HQL字符串字面量中的单引号
	 */
	private static String escapeHql(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("'", "''");
	}

	private Object findObject(String queryStr) {
		List list = getCoreService().find(queryStr);
		if (list == null || list.size() == 0)
			return null;
		return list.get(0);
	}

	public PostTreeNode getRoot() {
		return root;
	}

	public void load() {
		if (treeNodeMap == null)
			treeNodeMap = new HashMap();
		List list = getCoreService().find("from Post as post where post.positionCaseId=" + app.getId());
		// The first pass creates every node before any linking, so a child finds its parent
		// whatever the list order.
		for (int i = 0; i < list.size(); i++) {
			Post post = (Post) list.get(i);
			PostTreeNode.createNode(this, post);
		}
		for (int i = 0; i < list.size(); i++) {
			Post post = (Post) list.get(i);
			PostTreeNode child = getTreeNode(post.getId());
			PostTreeNode parent = getTreeNode(post.getParent());
			// A parent id with no node in this case attaches the post under root.
			if (parent == null)
				parent = this.root;
			child.setParent(parent);
		}
	}

	public String getAbbr() {
		return app.getAbbr();
	}

	public String getName() {
		return app.getName();
	}

	private static Map cache_abbr = new HashMap();

	private static Map cache = new HashMap();

	/**
	 * On a cache hit the tree is handed the caller's service, which its later queries then use.
	 */
	public static synchronized PostTree getPostTree(Integer positionCase_id,
			ICoreService service) {
		PostTree info = (PostTree) cache.get(positionCase_id);
		if (info == null) {
			info = new PostTree(positionCase_id, service);
		} else {
			info.setCoreService(service);
		}
		return info;
	}

	public static synchronized PostTree getPostTree(String positionCase_abbr,
			ICoreService service) {
		PostTree info = (PostTree) cache_abbr.get(positionCase_abbr);
		if (info == null) {
			info = new PostTree(positionCase_abbr, service);
		} else {
			info.setCoreService(service);
		}
		return info;
	}

	void addTreeNode(PostTreeNode ptn) {
		treeNodeMap.put(ptn.getId(), ptn);
	}

	public PostTreeNode getTreeNode(Integer position_id) {
		return (PostTreeNode) treeNodeMap.get(position_id);
	}

	public static PostTreeNode getUserTreeNode(Integer user_id, Integer position_id,ICoreService service) {
		PostTree pt= getPostTree(position_id,service);
		return pt.getUserTreeNode(user_id);
	}

	public static PostTreeNode getUserTreeNode(Integer user_id, String positionCase_abbr,ICoreService service) {
		PostTree pt= getPostTree(positionCase_abbr,service);
		return pt.getUserTreeNode(user_id);
		}
	
	public PostTreeNode getUserTreeNode(Integer user_id) {
		Assignment assign = (Assignment) findObject("from Assignment as assign "
				+ "where assign.userId ="
				+ user_id
				+ " and "
				+ " assign.positionCaseId = " + this.id);
		// Null when the user has no Assignment in this case, or when the assigned position id has
		// no node in this tree.
		if (assign == null)
			return null;
		PostTreeNode ptn = getTreeNode(assign.getPositionId());
		if (ptn == this.root)
			ptn = null;
		return ptn;
	}

	public boolean isCheckall() {
		return app.getCheckall().equalsIgnoreCase("0");
	}

	public boolean isSearchall() {
		return app.getSearchall().equalsIgnoreCase("0");
	}

	public boolean isStep() {
		return app.getType().equalsIgnoreCase("0");
	}

}
