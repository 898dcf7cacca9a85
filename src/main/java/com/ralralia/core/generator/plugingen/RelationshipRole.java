/*
 * One end of a Relation, seen from the table it belongs to; Relation creates both ends and points
 * each at the other.
 */
package com.ralralia.core.generator.plugingen;

/**
 * 关联在一张表(origin)上的角色
 */
public class RelationshipRole {
	private Relation relation;

	private Table origin;

	private ColumnMap[] columnMaps;

	private boolean targetMany;

	private boolean mandatory;

	/**
	 * Set by Relation right after both roles exist, since each must refer to the other; null
	 * before that.
	 */
	RelationshipRole targetRole;

	/**
	 * Package access keeps construction within this package.
	 */
	RelationshipRole(Relation relation, Table origin, ColumnMap[] columnMaps, boolean targetMany, boolean mandatory) {
		this.relation = relation;
		this.origin = origin;
		this.columnMaps = columnMaps;
		this.targetMany = targetMany;
		this.mandatory = mandatory;
	}

	public Relation getRelation() {
		return relation;
	}

	public Table getOrigin() {
		return origin;
	}

	public ColumnMap[] getColumnMaps() {
		return columnMaps;
	}

	/** 另一端是否可有多条记录 */
	public boolean isTargetMany() {
		return targetMany;
	}

	/** 本端的记录是否必须有另一端: 外键一方且外键字段不可为空 */
	public boolean isMandatory() {
		return mandatory;
	}

	public RelationshipRole getTargetRole() {
		return targetRole;
	}
}
