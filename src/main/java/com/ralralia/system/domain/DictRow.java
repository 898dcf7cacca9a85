/*
 * One row of a flattened dictionary tree: a slice of nodes running down to a leaf, plus optional
 * business data for that leaf.
 */
package com.ralralia.system.domain;

/**
 * 字典树展平后的一行(不持久化):从某节点起到一个叶节点止,
 * 上级节点只出现在其所辖的第一行中
 * 
 */

public class DictRow {

	private DictExp[] exps;	//本行的节点
	private Object value;	//叶节点对应的业务数据

	public DictRow(int maxLevel, DictExp[] exps, int start, int end) {
		// Copies exps[start..end) into a new array: start 2 and end 5 give 3 nodes, and later
		// changes to the source array do not reach the row.
		this.exps = new DictExp[end - start];
		System.arraycopy(exps, start, this.exps, 0, end - start);
	}
	public DictExp[] getExps() {
		return exps;
	}
	public Object getValue() {
		return value;
	}
	public void setValue(Object value) {
		this.value = value;
	}
	/**
	 * 本行叶节点的字典项id
	 */
	public Integer getDictItemId() {
		// The last node is taken as the leaf; a row built with start equal to end has no nodes,
		// and this throws ArrayIndexOutOfBoundsException.
		return exps[exps.length - 1].getItem().getId();
	}
}
