/*
 * Base for persistent entities, giving them an Integer id and equality by id and actual class that
 * also works when one side is a Hibernate proxy.
 */
package com.ralralia.core.domain;

import java.io.Serializable;

import org.hibernate.proxy.HibernateProxyHelper;

/**
 * 所有实体类的基类,按id判断相等
 */
public abstract class Entity implements Serializable {
	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// An entity without an id equals only itself, so unsaved instances never match each other.
		if (!(o instanceof Entity) || getId() == null) {
			return false;
		}
		// 比较实际类型,不初始化Hibernate代理
		if (HibernateProxyHelper.getClassWithoutInitializingProxy(this) != HibernateProxyHelper
				.getClassWithoutInitializingProxy(o)) {
			return false;
		}
		// Uses the getter rather than the field, since on a proxy only the getter returns the id.
		return getId().equals(((Entity) o).getId());
	}

	public int hashCode() {
		// The hash is identity-based until an id exists, so it changes once the id is assigned.
		return getId() == null ? super.hashCode() : getId().hashCode();
	}
}
