/*
 * Implements IHibernateDAO on Spring's HibernateDaoSupport, so each call goes through the
 * HibernateTemplate of the injected session factory. Simple operations delegate one to one. Paged
 * queries run inside a HibernateCallback that first counts the matching rows and then fetches one
 * page with first-result and max-result limits. For HQL and named queries the count query is
 * derived from the query text by toCountHql, while criteria queries count with a row-count
 * projection; QueryObject queries become HQL through toHql.
 */
package com.ralralia.core.dao.impl;

import com.ralralia.core.dao.IHibernateDAO;
import com.ralralia.core.query.QueryObject;
import com.ralralia.core.util.PaginationSupport;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * IHibernateDAO的实现,基于Spring的HibernateTemplate
 */
public class HibernateDAO extends HibernateDaoSupport implements IHibernateDAO {

	/**
	 * Matches from as a whole word in any case, so a property such as fromDate is not taken for
	 * the keyword.
	 */
	private static final Pattern FROM = Pattern.compile("\\bfrom\\b", Pattern.CASE_INSENSITIVE);

	/**
	 * Allows any whitespace between order and by.
	 */
	private static final Pattern ORDER_BY = Pattern.compile("\\border\\s+by\\b", Pattern.CASE_INSENSITIVE);

	/**
	 * Anchored at the start, so only a distinct in the outer select clause counts.
	 */
	private static final Pattern SELECT_DISTINCT = Pattern.compile("^\\s*select\\s+distinct\\s+", Pattern.CASE_INSENSITIVE);

	public Object getCurrentSession() {
		return getSessionFactory().getCurrentSession();
	}

	public Object getById(Class targetClass, Serializable entityId) {
		return getHibernateTemplate().get(targetClass, entityId);
	}

	public Object loadById(Class targetClass, Serializable entityId) {
		return getHibernateTemplate().load(targetClass, entityId);
	}

	public Serializable save(Object data) {
		return getHibernateTemplate().save(data);
	}

	public void persist(Object data) {
		getHibernateTemplate().persist(data);
	}

	public void update(Object data) {
		getHibernateTemplate().update(data);
	}

	public void saveOrUpdate(Object data) {
		getHibernateTemplate().saveOrUpdate(data);
	}

	public void refresh(Object data) {
		getHibernateTemplate().refresh(data);
	}

	public void merge(Object data) {
		getHibernateTemplate().merge(data);
	}

	public void evict(Object data) {
		getHibernateTemplate().evict(data);
	}

	public void remove(Object data) {
		getHibernateTemplate().delete(data);
	}

	public void removeAll(Class targetClass) {
		// loadAll reads all rows first; deleteAll then deletes each loaded object.
		getHibernateTemplate().deleteAll(getHibernateTemplate().loadAll(targetClass));
	}

	public void flush() {
		getHibernateTemplate().flush();
	}

	public void clear() {
		getHibernateTemplate().clear();
	}

	public Integer updateAll(String hql) {
		// bulkUpdate runs the HQL statement directly in the database, bypassing the session cache,
		// and returns the affected row count.
		return new Integer(getHibernateTemplate().bulkUpdate(hql));
	}

	public Integer deleteAll(String hql) {
		// Same call as updateAll; the HQL text itself must be a delete statement.
		return new Integer(getHibernateTemplate().bulkUpdate(hql));
	}

	public int updateAllBySQL(final String sql) {
		// Native SQL needs the raw session, hence the callback; the count is boxed to pass through
		// the callback's Object return.
		Integer count = (Integer) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				return new Integer(session.createSQLQuery(sql).executeUpdate());
			}
		});
		return count.intValue();
	}

	public int deleteAllBySQL(String sql) {
		// executeUpdate runs any native statement, so deletion reuses the update path.
		return updateAllBySQL(sql);
	}

	// ===================批量操作===========================
	public void batchSave(List objectList) {
		// Saves each element in list order; an exception stops the loop midway, and the earlier
		// elements stay saved in the session.
		for (Iterator it = objectList.iterator(); it.hasNext();) {
			getHibernateTemplate().save(it.next());
		}
	}

	public void batchUpdate(List objectList) {
		for (Iterator it = objectList.iterator(); it.hasNext();) {
			getHibernateTemplate().update(it.next());
		}
	}

	public void batchSaveOrUpdate(List objectList) {
		// Hands the whole list to saveOrUpdateAll, which decides per element between insert and
		// update.
		getHibernateTemplate().saveOrUpdateAll(objectList);
	}

	public void batchRemove(List objectList) {
		getHibernateTemplate().deleteAll(objectList);
	}

	// ===================查询===========================
	public List find(String hql) {
		return getHibernateTemplate().find(hql);
	}

	public List find(String hql, Object value) {
		return getHibernateTemplate().find(hql, value);
	}

	public List find(String hql, Object[] values) {
		return getHibernateTemplate().find(hql, values);
	}

	public List find(QueryObject data) {
		// A blank condition queries all rows of the QueryObject's class.
		return getHibernateTemplate().find(toHql(data));
	}

	public List findAll(Class persistentClass) {
		return getHibernateTemplate().loadAll(persistentClass);
	}

	public List findAll(Class persistentClass, ArrayList orderColumn, ArrayList asc) {
		// The orders come from orderedCriteria; the criteria carries no restrictions.
		return findAllByCriteria(orderedCriteria(persistentClass, orderColumn, asc));
	}

	public List findAll(QueryObject data) {
		// Identical to find(QueryObject).
		return find(data);
	}

	public List findByNamedQuery(String namedQuery) {
		return getHibernateTemplate().findByNamedQuery(namedQuery);
	}

	public List findByNamedQuery(String namedQuery, Object value) {
		return getHibernateTemplate().findByNamedQuery(namedQuery, value);
	}

	public List findByNamedQuery(String namedQuery, Object[] values) {
		return getHibernateTemplate().findByNamedQuery(namedQuery, values);
	}

	public List findAllByCriteria(DetachedCriteria detachedCriteria) {
		return getHibernateTemplate().findByCriteria(detachedCriteria);
	}

	// ===================分页查询===========================
	public PaginationSupport find(String hql, int pageIndex, int pageSize) {
		// No named query and no parameters; findPage builds the count from the HQL text.
		return findPage(null, hql, null, pageIndex, pageSize);
	}

	public PaginationSupport find(String hql, Object value, int pageIndex, int pageSize) {
		// The single value becomes positional parameter 0 of both the page query and the count
		// query.
		return findPage(null, hql, new Object[] { value }, pageIndex, pageSize);
	}

	public PaginationSupport find(QueryObject data, int pageIndex, int pageSize) {
		return findPage(null, toHql(data), null, pageIndex, pageSize);
	}

	public PaginationSupport findAll(Class persistentClass, int pageIndex, int pageSize) {
		// Uses the class's fully qualified name as the entity name in the HQL.
		return findPage(null, "from " + persistentClass.getName(), null, pageIndex, pageSize);
	}

	public PaginationSupport findAll(Class persistentClass, ArrayList orderColumn,
			ArrayList orderType, int pageIndex, int pageSize) {
		return findPageByCriteria(orderedCriteria(persistentClass, orderColumn, orderType), pageIndex, pageSize);
	}

	public PaginationSupport findByNamedQuery(String namedQuery, int pageIndex, int pageSize) {
		// The named query's text is also used to derive its count query.
		return findPage(namedQuery, null, null, pageIndex, pageSize);
	}

	public PaginationSupport findByNamedQuery(String namedQuery, Object value, int pageIndex, int pageSize) {
		return findPage(namedQuery, null, new Object[] { value }, pageIndex, pageSize);
	}

	public PaginationSupport findByNamedQuery(String namedQuery, Object[] values, int pageIndex, int pageSize) {
		return findPage(namedQuery, null, values, pageIndex, pageSize);
	}

	public PaginationSupport findPageByCriteria(final DetachedCriteria detachedCriteria, final int pageIndex,
			final int pageSize) {
		return (PaginationSupport) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				// Binds the detached criteria to this session; the same Criteria serves both the
				// count and the page.
				Criteria criteria = detachedCriteria.getExecutableCriteria(session);
				int total = ((Number) criteria.setProjection(Projections.rowCount()).uniqueResult()).intValue();
				// Clearing the projection and restoring ROOT_ENTITY are both needed: setProjection
				// switched the result transformer, so without the reset list would not return
				// entity objects.
				criteria.setProjection(null);
				criteria.setResultTransformer(Criteria.ROOT_ENTITY);
				int page = firstPage(pageIndex);
				// With pageIndex 3 and pageSize 10, rows 20 to 29 are read; an index of 0 or below
				// reads rows 0 to 9.
				List items = criteria.setFirstResult((page - 1) * pageSize).setMaxResults(pageSize).list();
				return new PaginationSupport(items, total, pageSize);
			}
		});
	}

	/**
	 * 分页执行HQL(或具名查询),总数由去掉order by的count查询得到
	 */
	private PaginationSupport findPage(final String namedQuery, final String queryString, final Object[] values,
			final int pageIndex, final int pageSize) {
		return (PaginationSupport) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				// A non-null namedQuery wins and queryString is ignored; otherwise queryString is
				// parsed as HQL.
				Query query = namedQuery != null ? session.getNamedQuery(namedQuery) : session.createQuery(queryString);
				// Built from the resolved query text, so a named query gets the same count rewrite
				// as inline HQL.
				Query countQuery = session.createQuery(toCountHql(query.getQueryString()));
				// Parameters are 0-based positional and go to both queries in the same order,
				// because the count query keeps the where clause and its placeholders.
				for (int i = 0; values != null && i < values.length; i++) {
					query.setParameter(i, values[i]);
					countQuery.setParameter(i, values[i]);
				}
				int total = ((Number) countQuery.uniqueResult()).intValue();
				int page = firstPage(pageIndex);
				// Offset is (page - 1) * pageSize, as in findPageByCriteria.
				List items = query.setFirstResult((page - 1) * pageSize).setMaxResults(pageSize).list();
				return new PaginationSupport(items, total, pageSize);
			}
		});
	}

	/** 页码从1开始,小于1的页码按第一页处理 */
	private static int firstPage(int pageIndex) {
		// Any page below 1, including 0 and negatives, is clamped to 1.
		return pageIndex < 1 ? 1 : pageIndex;
	}

	/**
	 * Rewrites a query into a count over the same rows: the text before the first from becomes
	 * count(*) or count(distinct ...), and the text from the last order by is dropped. Example:
	 * select distinct e.name from Emp e where e.age > ? order by e.name becomes select
	 * count(distinct e.name) from Emp e where e.age > ? followed by a space.
	 */
	private static String toCountHql(String hql) {
		Matcher from = FROM.matcher(hql);
		// Without any from, the whole text is the body and the select part is empty, giving select
		// count(*) followed by the query.
		String body = from.find() ? hql.substring(from.start()) : hql;
		// select distinct 的查询只数不同的行
		String select = hql.substring(0, hql.length() - body.length());
		Matcher distinct = SELECT_DISTINCT.matcher(select);
		// Without distinct, any select list is dropped for count(*), e.g. select e.name from Emp e
		// becomes select count(*) from Emp e.
		String count = distinct.find() ? "count(distinct " + select.substring(distinct.end()).trim() + ")" : "count(*)";
		Matcher order = ORDER_BY.matcher(body);
		int end = -1;
		// Loops to keep the last match, so an order by inside an earlier subquery stays in place.
		while (order.find()) {
			end = order.start();
		}
		return "select " + count + " " + (end >= 0 ? body.substring(0, end) : body);
	}

	/** QueryObject的条件是完整的HQL,为空时查询该实体的全部记录 */
	private static String toHql(QueryObject data) {
		// The condition is used verbatim as HQL, not appended as a where clause.
		String hql = data.getQueryCondition();
		if (hql == null || hql.trim().length() == 0) {
			hql = "from " + data.getPersistentClass().getName();
		}
		return hql;
	}

	private static DetachedCriteria orderedCriteria(Class persistentClass, ArrayList orderColumn, ArrayList asc) {
		// Each orderColumn entry adds one order, in list order; a null list adds none.
		DetachedCriteria criteria = DetachedCriteria.forClass(persistentClass);
		for (int i = 0; orderColumn != null && i < orderColumn.size(); i++) {
			// A null flag, a null asc list, or an asc list shorter than orderColumn all mean
			// ascending.
			Object flag = asc != null && i < asc.size() ? asc.get(i) : null;
			String column = String.valueOf(orderColumn.get(i));
			// Only a flag whose text is true or asc, in any case, sorts ascending; anything else,
			// e.g. false or desc, sorts descending. Example: columns [name, age] with flags
			// [false] give name desc, age asc.
			if (flag == null || "true".equalsIgnoreCase(flag.toString()) || "asc".equalsIgnoreCase(flag.toString())) {
				criteria.addOrder(Order.asc(column));
			} else {
				criteria.addOrder(Order.desc(column));
			}
		}
		return criteria;
	}
}
