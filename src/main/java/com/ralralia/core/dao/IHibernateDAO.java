/*
 * Declares the data access operations used over Hibernate: single-entity lifecycle calls, bulk HQL
 * and native SQL updates, list queries by HQL, named query, criteria or QueryObject, and paged
 * variants that return a PaginationSupport. HibernateDAO implements every method by delegating to
 * Spring's HibernateTemplate.
 */
package com.ralralia.core.dao;

import com.ralralia.core.query.QueryObject;
import com.ralralia.core.util.PaginationSupport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;

/**
 * 基于Hibernate的通用数据访问接口,分页方法的页码从1开始
 */
public interface IHibernateDAO {

	/**
	 * Typed as Object, so callers cast to the session type themselves.
	 */
	public Object getCurrentSession();

	/**
	 * Returns null when no row matches, unlike loadById.
	 */
	public Object getById(Class targetClass, Serializable entityId);

	/**
	 * May return an uninitialized proxy; a missing row shows up as an exception when the object is
	 * loaded or touched.
	 */
	public Object loadById(Class targetClass, Serializable entityId);

	public Serializable save(Object data);

	public void persist(Object data);

	public void update(Object data);

	public void saveOrUpdate(Object data);

	public void refresh(Object data);

	public void merge(Object data);

	public void evict(Object data);

	public void remove(Object data);

	/**
	 * Loads every instance of the class and deletes them one by one, so it reads the whole table
	 * first.
	 */
	public void removeAll(Class targetClass);

	public void flush();

	public void clear();

	/** 执行HQL批量更新 */
	public Integer updateAll(String hql);

	/** 执行HQL批量删除 */
	public Integer deleteAll(String hql);

	/** 执行原生sql批量更新 */
	public int updateAllBySQL(String sql);

	/** 执行原生sql批量删除 */
	public int deleteAllBySQL(String sql);

	public void batchSave(List objectList);

	public void batchUpdate(List objectList);

	public void batchSaveOrUpdate(List objectList);

	public void batchRemove(List objectList);

	public List find(String hql);

	public List find(String hql, Object value);

	/**
	 * The values bind to positional ? parameters in array order.
	 */
	public List find(String hql, Object[] values);

	public List find(QueryObject data);

	public List findAll(Class persistentClass);

	/**
	 * orderColumn and asc are paired by index.
	 */
	public List findAll(Class persistentClass, ArrayList orderColumn, ArrayList asc);

	public List findAll(QueryObject data);

	public List findByNamedQuery(String namedQuery);

	public List findByNamedQuery(String namedQuery, Object value);

	public List findByNamedQuery(String namedQuery, Object[] values);

	public List findAllByCriteria(DetachedCriteria detachedCriteria);

	// ==============分页查询==============

	public PaginationSupport find(String hql, int pageIndex, int pageSize);

	/**
	 * In HibernateDAO a page index below 1 is read as the first page.
	 */
	public PaginationSupport find(String hql, Object value, int pageIndex, int pageSize);

	public PaginationSupport find(QueryObject data, int pageIndex, int pageSize);

	public PaginationSupport findAll(Class persistentClass, int pageIndex, int pageSize);

	public PaginationSupport findAll(Class persistentClass, ArrayList orderColumn,
			ArrayList orderType, int pageIndex, int pageSize);

	public PaginationSupport findByNamedQuery(String namedQuery, int pageIndex, int pageSize);

	public PaginationSupport findByNamedQuery(String namedQuery, Object value, int pageIndex, int pageSize);

	public PaginationSupport findByNamedQuery(String namedQuery, Object[] values, int pageIndex, int pageSize);

	/**
	 * Counts rows with a projection on the same criteria, then lists the requested page.
	 */
	public PaginationSupport findPageByCriteria(DetachedCriteria detachedCriteria, int pageIndex, int pageSize);
}
