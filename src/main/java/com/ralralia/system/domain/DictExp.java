/*
 * Carries a dictionary item with its depth, row span and leaf flag for a flattened tree. item and
 * level are fixed by the constructor; rowCount and leaf stay 0 and false until set.
 */
package com.ralralia.system.domain;

/**
 * 字典树展平后的一个节点(不持久化)
 * rowCount为该节点所辖叶节点数(即所占行数)
 * 
 */

public class DictExp {

	private DictItem item;		//字典项
	private int level;			//层次,根项为0
	/**
	 * For example, a node whose subtree ends in three leaves spans 3 rows; a leaf spans 1.
	 */
	private int rowCount;		//所占行数
	private boolean leaf;		//是否叶节点

	public DictExp(DictItem item, int level) {
		this.item = item;
		this.level = level;
	}
	public DictItem getItem() {
		return item;
	}
	public int getLevel() {
		return level;
	}
	public int getRowCount() {
		return rowCount;
	}
	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}
	public boolean getLeaf() {
		return leaf;
	}
	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}
}
