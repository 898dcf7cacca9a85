/*
 * Wraps one Post as a node of a PostTree, linked to its parent node and its children. It derives
 * routing targets and an id-path string by walking up the parent links.
 */
package com.ralralia.system.service;

import com.ralralia.system.domain.Post;

import java.util.Vector;

public class PostTreeNode {

	private PostTree pt;

	private Post post;

	private PostTreeNode parentNode;

	PostTreeNode(Post post) {
		this.post = post;
	}

	private void setPost(Post post) {
		this.post = post;
	}

	public static PostTreeNode createNode(PostTree pt, Post post) {
		PostTreeNode ptn = new PostTreeNode(post);
		pt.addTreeNode(ptn);
		ptn.pt = pt;
		ptn.post = post;
		return ptn;
	}

	public String getName() {
		if (post == null)
			return " ";
		return post.getName();
	}

	public boolean isEnabled() {
		if (post == null)
			return true;
		if (post.getEnable().intValue() == 1)
			return true;
		else
			return false;
	}

	/**
	 * Example: min 2 and max 3 skip one level to the parent, then return the grandparent and
	 * great-grandparent. Step mode forces one level, so only the parent is returned; a node
	 * directly under root returns just root.
	 */
	public PostTreeNode[] getNextPostTreeNodes() {
		if (getParentNode() == pt.getRoot())
			return new PostTreeNode[] { pt.getRoot() };
		int max = post.getMaxlevel();
		int min = post.getMinlevel();
		if (pt.isStep()) {
			max = 1;
			min = 1;
		}
		PostTreeNode[] fathers = new PostTreeNode[max + 1 - min];
		PostTreeNode p = this;
		for (int i = 0; i < min - 1; i++) {
			p = p.getParentNode();
		}
		for (int i = 0; i < max + 1 - min; i++) {
			p = p.getParentNode();
			fathers[i] = p;
		}
		return fathers;
	}

	/**
	 * Example: enabled node 7 under disabled 3 under enabled top-level 1 gives A7BA1BA0B; only
	 * enabled nodes contribute, and A0B always ends the string.
	 */
	public String getParentNodesSqlExp() {
		if (this.post == null) {
			return "A0B";
		}
		StringBuffer sb = new StringBuffer();
		PostTreeNode p = this;
		while (true) {
			if (p.isEnabled())
				sb.append("A" + p.getId() + "B");
			if (p.post.getParent().intValue() <= 0) {
				sb.append("A0B");
				break;
			}
			p = p.getParentNode();
		}
		return sb.toString();
	}

	public Integer getId() {
		if (post == null) {
			return new Integer(0);
		}
		return post.getId();
	}

	private Vector children = new Vector();

	void setParent(PostTreeNode p) {
		this.parentNode = p;
		if(p!=null)
		p.children.add(this);
	}

	public PostTreeNode getChild(int index) {
		return (PostTreeNode) children.get(index);
	}

	public PostTreeNode getParentNode() {
		return parentNode;
	}

}
