/*
 * Provides a general persistence service by handing each call to the IHibernateDAO given through
 * setEntityDAO, which must be set before any other method is used. Methods that write or reattach
 * a single object, or a list of objects, first reject a null argument with GenerateException and
 * then pass it on unchanged. Paged overloads that leave out a page size fill in
 * Constants.DEFAULT_PAGESIZE and forward to the overload that takes one, and only that overload
 * calls the DAO. Overloads without a class argument use getPersistentClass, which in this class
 * returns null.
 */
package com.ralralia.core.service.impl;

import com.ralralia.core.dao.IHibernateDAO;
import com.ralralia.core.exception.GenerateException;
import com.ralralia.core.query.QueryObject;
import com.ralralia.core.service.ICoreService;
import com.ralralia.core.util.Constants;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.user.domain.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;

/**
 * 使用HibernateDAO进行数据操做
 * 
 */
public class CoreServiceImpl implements ICoreService {
	
	/**
	 * Assigned only by setEntityDAO and read by every method. Calling any method before the setter
	 * has run throws NullPointerException.
	 */
	private IHibernateDAO hibernateDao;

	public CoreServiceImpl() {
		super();
	}
	
	/**
	 * The setter is named for an entityDAO property, not hibernateDao. Wiring by property name
	 * must therefore use entityDAO.
	 */
	public void setEntityDAO(IHibernateDAO hibernateDao) {
		this.hibernateDao = hibernateDao;
	}

	// ==================get current session method=====================================
	/**
	 * 得到当前的Session
	 * 
	 * @return 当前的Session
	 */
	public Object getCurrentSession() {
		// Returns the DAO's session as a plain Object with no cast, as the interface declares it.
		return hibernateDao.getCurrentSession();
	}

	// ==================save cycle method=====================================
	/**
	 * 指定实体对象与ID查找实体对象
	 * @param targetClass
	 * @param entityId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public Object getEntityObjectById(final Class targetClass,
			final Serializable entityId) {
		// The class and id reach the DAO unchecked. What happens for a missing id depends on
		// getById, and the load variants below behave the same way with loadById.
		return hibernateDao.getById(targetClass, entityId);
	}
	
	@SuppressWarnings("unchecked")
	public Object getEntityObjectById(final Serializable entityId) {
		// Passes getPersistentClass() as the class. Here that is null, so the DAO receives a null
		// class unless a subclass overrides that method; the other overloads without a class
		// argument behave the same way.
		return hibernateDao.getById(this.getPersistentClass(), entityId);
	}
	
	@SuppressWarnings("unchecked")
	public Object loadEntityObjectById(final Class targetClass,
			final Serializable entityId) {
		return hibernateDao.loadById(targetClass, entityId);
	}
	
	@SuppressWarnings("unchecked")
	public Object loadEntityObjectById(final Serializable entityId) {
		return hibernateDao.loadById(this.getPersistentClass(), entityId);
	}
	
	/**
	 * 保存实体对象
	 * 
	 * @param data
	 */
	public Serializable save(final Object data) {
		// The null check runs before the DAO is touched, so a null never reaches the session.
		// Persist, update, saveOrUpdate, refresh, merge, evict and remove use the same check and
		// message.
		if (data == null) {
			throw new GenerateException("when save the object ,find the object is null");
		}
		// Returns the identifier the DAO reports for the newly saved object.
		return hibernateDao.save(data);
	}

	/**
	 * 保存某一对象,但该对象必须是传递进来的对象
	 * 
	 * @param data
	 *			要被保存的对象
	 */
	public void persist(final Object data) {
		if (data == null) {
			throw new GenerateException("when save the object ,find the object is null");
		}
		hibernateDao.persist(data);
	}

	/**
	 * 修改一个对象
	 * <p>
	 * 如果对象不存在于当前session中，hibernate会读取数据库进行插入或跟新操做
	 * 
	 * @param data
	 *			要被修改的对象
	 */
	public void update(final Object data) {
		if (data == null) {
			throw new GenerateException("when save the object ,find the object is null");
		}
		hibernateDao.update(data);
	}

	/**
	 * 通过Hql语句批量跟新对象
	 * 
	 * @param hql
	 *			 要执行的HQL语句
	 * @return 被跟新的对象数
	 */
	public Integer updateAll(final String hql) {
		// The HQL is forwarded as given, with no null or empty check, unlike the object methods
		// above. The count returned is whatever the DAO reports.
		return hibernateDao.updateAll(hql);
	}

	/**
	 * 通过Hql语句批量删除对象
	 * 
	 * @param hql
	 *			 要执行的HQL语句
	 * @return 被删除的对象数
	 */
	public Integer deleteAll(final String hql) {
		return hibernateDao.deleteAll(hql);
	}

	/**
	 * 执行原生sql语句 批量跟新对象
	 * 
	 * @param sql
	 *			 要执行的sql语句
	 * @return 被跟新的对象数
	 */
	public int updateAllBySQL(String sql) {
		// Native SQL is forwarded unchanged. The int returned is the count the DAO reports, while
		// the HQL variants return Integer.
		return hibernateDao.updateAllBySQL(sql);
	}

	/**
	 * 执行原生sql语句，批量删除对象
	 * 
	 * @param sql
	 *			 要执行的sql语句
	 * @return 被删除的对象数
	 */
	public int deleteAllBySQL(String sql) {
		return hibernateDao.deleteAllBySQL(sql);
	}

	/**
	 * 保存或跟新对象
	 * <p>
	 * 如果对象存在于当前session中，hibernate会自动处理跟新操做
	 * 
	 * @param data
	 *			要被保存或跟新的对象
	 */
	public void saveOrUpdate(final Object data) {
		if (data == null) {
			throw new GenerateException("when save the object ,find the object is null");
		}
		hibernateDao.saveOrUpdate(data);
	}

	/**
	 * 重新从session或数据库中读取一个对象
	 * 
	 * @param data
	 *			对象
	 */
	public void refresh(final Object data) {
		if (data == null) {
			throw new GenerateException("when save the object ,find the object is null");
		}
		hibernateDao.refresh(data);
	}

	/**
	 * 讲最新的状态同步到session或数据库中
	 * 只允许更新实体不允许更新处理外键字段等操作
	 * 
	 * @param data
	 *			 对象
	 */
	public void merge(final Object data) {
		if (data == null) {
			throw new GenerateException("when save the object ,find the object is null");
		}
		hibernateDao.merge(data);
	}
	
	/**
	 * 清楚某一对象以恢复其默认状态
	 * 
	 * @param data
	 *			对象
	 */
	public void evict(final Object data) {
		if (data == null) {
			throw new GenerateException("when save the object ,find the object is null");
		}
		hibernateDao.evict(data);
	}

	/**
	 * 删除一个Persistent实例 删除持久化实例
	 * 
	 * @param data
	 *			要删除的持久化实例
	 */
	public void remove(final Object data) {
		if (data == null) {
			throw new GenerateException("when save the object ,find the object is null");
		}
		hibernateDao.remove(data);
	}
	
	/**
	 * 将传入的类型所对应的数据全部删除
	 * 
	 * @param targetClass
	 */
	@SuppressWarnings("unchecked")
	public void removeAll(final Class targetClass) {
		// Removes every record of the given class through the DAO. The class itself is not checked
		// for null.
		hibernateDao.removeAll(targetClass);
	}
	
	/**
	 * 将当前实体类型所对应的数据全部删除
	 */
	@SuppressWarnings("unchecked")
	public void removeAll() {
		// Uses getPersistentClass() for the class, so here the DAO receives null unless a subclass
		// overrides that method.
		hibernateDao.removeAll(this.getPersistentClass());
	}

	public void flush() {
		// Forwarded directly, like clear below. Both act on the DAO's session, and neither takes
		// an argument to validate.
		hibernateDao.flush();
	}

	public void clear() {
		hibernateDao.clear();
	}

	// ===================批量操作实现===========================
	/**
	 * 批量保存实体对象
	 * 
	 * @param objectList
	 */
	@SuppressWarnings("unchecked")
	public void batchSave(final List objectList) {
		// Only the list reference is checked. An empty list, or null elements inside it, go to the
		// DAO unchanged, and the other batch methods behave the same way.
		if (objectList == null) {
			throw new GenerateException("when save the object ,find the object is null");
		}
		hibernateDao.batchSave(objectList);
	}

	/**
	 * 批量更新实体对象
	 * 
	 * @param objectList
	 */
	@SuppressWarnings("unchecked")
	public void batchUpdate(final List objectList) {
		if (objectList == null) {
			throw new GenerateException("when save the object ,find the object is null");
		}
		hibernateDao.batchUpdate(objectList);
	}

	/**
	 * 批量保存或更新实体对象
	 * 
	 * @param objectList
	 */
	@SuppressWarnings("unchecked")
	public void batchSaveOrUpdate(final List objectList) {
		if (objectList == null) {
			throw new GenerateException("when save the object ,find the object is null");
		}
		hibernateDao.batchSaveOrUpdate(objectList);
	}
	
	/**
	 * 批量删除数据实体
	 * @param objectList
	 */
	@SuppressWarnings("unchecked")
	public void batchRemove(final List objectList) {
		if (objectList == null) {
			throw new GenerateException("when save the object ,find the object is null");
		}
		hibernateDao.batchRemove(objectList);
	}
	// ====================find 方法====================
	
	// =======Criteria===============
	/**
	 * Criteria方式查询并分页，默认页记录数为10
	 * @param detachedCriteria	离线查询条件类
	 * @return PaginationSupport
	 */
	public PaginationSupport findPageByCriteria(final DetachedCriteria detachedCriteria){
		// With no page given, page index 0 and the default page size are used. This is the only
		// place in the service that defaults a page index; everywhere else the caller's index is
		// passed through.
		return this.findPageByCriteria(detachedCriteria, 0, Constants.DEFAULT_PAGESIZE);
	}
	
	/**
	 * Criteria方式查询并分页，默认页记录数为10
	 * @param detachedCriteria	离线查询条件类
	 * @param pageIndex			页码
	 * @return PaginationSupport
	 */
	public PaginationSupport findPageByCriteria(final DetachedCriteria detachedCriteria, final int pageIndex){
		// Only the page size is defaulted here. The caller's page index goes on unchanged.
		return this.findPageByCriteria(detachedCriteria, pageIndex, Constants.DEFAULT_PAGESIZE);
	}
	
	/**
	 * Criteria方式查询并分页 
	 * @param detachedCriteria  离线查询条件类
	 * @param pageIndex			当前页码
	 * @param pageSize			每页记录数
	 * @return PaginationSupport
	 */
	public PaginationSupport findPageByCriteria(final DetachedCriteria detachedCriteria, 
			final int pageIndex, 
			final int pageSize){
		// All three criteria paging overloads end here. pageIndex and pageSize reach the DAO
		// without a range check, so negative or zero values are left to it.
		return hibernateDao.findPageByCriteria(detachedCriteria,pageIndex, pageSize);
	}
	
	/**
	 * 通过Criteria方式查询返会一个list
	 * @param detachedCriteria
	 * @return	List
	 */
	public List findAllByCriteria(final DetachedCriteria detachedCriteria){
		return hibernateDao.findAllByCriteria(detachedCriteria);
	}
	// ===================简单查找方法===========================
	public List findAll(final Class persistentClass) {
		// Unpaged findAll and findByNamedQuery overloads return the DAO's list directly, with
		// nothing checked or filtered here.
		return hibernateDao.findAll(persistentClass);
	}
	
	public List findAll() {
		return hibernateDao.findAll(this.getPersistentClass());
	}
	
	public List findAll(final Class persistentClass,
			final ArrayList orderColumn, final ArrayList asc) {
		return hibernateDao.findAll(persistentClass, orderColumn, asc);
	}
	
	public List findAll(final ArrayList orderColumn, final ArrayList asc) {
		return hibernateDao.findAll(this.getPersistentClass(), orderColumn, asc);
	}

	public List findAll(final QueryObject data) {
		return hibernateDao.findAll(data);
	}
	
	public List findByNamedQuery(final String namedQuery){
		return hibernateDao.findByNamedQuery(namedQuery);
	}
	
	public List findByNamedQuery(final String namedQuery, final Object filter){
		return hibernateDao.findByNamedQuery(namedQuery, filter);
	}
	
	public List findByNamedQuery(final String namedQuery, final Object[] objects){
		return hibernateDao.findByNamedQuery(namedQuery, objects);
	}

	/**
	 * 通过一个hql语句来区分找出对象群 为find的重载
	 * 
	 * @param hql
	 *			符合hql语句的String值
	 * @return 符合条件的对象群
	 */
	public List find(final String hql) {
		return hibernateDao.find(hql);
	}

	/**
	 * 通过一个符合hql语句的hql和一对象来区分找出对象群
	 * <p>
	 * 
	 * Object value 为要传进hql语句的参数
	 * 
	 * @param hql
	 *			符合hql语句的String值，在此语句中存在有一个查询参数
	 * @return 符合条件的对象群
	 */
	public List find(final String hql, final Object value) {
		return hibernateDao.find(hql, value);
	}

	/**
	 * 通过一个hql语句和一个订制查询对象来改进对象群
	 * <p>
	 * object为订制查询对象
	 * 
	 * @param hql
	 *			符合hql语句的String值
	 * @return 符合条件的对象群
	 */
	public List find(final String hql, final Object[] value) {
		return hibernateDao.find(hql, value);
	}

	/**
	 * 通过订制查询对象找出对象群
	 * 
	 * @param data
	 *			查询对象
	 * @return 符合条件的对象群
	 */
	public List find(final QueryObject data) {
		return hibernateDao.find(data);
	}

	// =======分页＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝=======

	public PaginationSupport findAll(final Class persistentClass,int pageIndex) {
		// Each paging overload without pageSize forwards to its sibling with
		// Constants.DEFAULT_PAGESIZE. Changing that constant therefore changes every such default
		// at once.
		return this.findAll(persistentClass,pageIndex,Constants.DEFAULT_PAGESIZE);
	}
	
	public PaginationSupport findAll(int pageIndex) {
		// The class comes from getPersistentClass(), then the call forwards to the three-argument
		// findAll with the default page size.
		return this.findAll(this.getPersistentClass(),pageIndex,Constants.DEFAULT_PAGESIZE);
	}
	
	public PaginationSupport findAll(final Class persistentClass,final ArrayList orderColumn,
			final ArrayList order,int pageIndex) {
		return this.findAll(persistentClass,orderColumn,order,pageIndex,Constants.DEFAULT_PAGESIZE);
	}	//order object
	
	public PaginationSupport findAll(final ArrayList orderColumn,
			final ArrayList order,int pageIndex) {
		return this.findAll(this.getPersistentClass(),orderColumn,order,pageIndex,Constants.DEFAULT_PAGESIZE);
	}	//order object
	
	public PaginationSupport findAll(final Class persistentClass,int pageIndex, int pageSize) {
		// The paged findAll overloads with an explicit pageSize are the ones that reach the DAO.
		// orderColumn and orderType lists are passed as given, with no check that their lengths
		// match.
		return hibernateDao.findAll(persistentClass,pageIndex, pageSize);
	}

	public PaginationSupport findAll(int pageIndex, int pageSize) {
			return hibernateDao.findAll(this.getPersistentClass(),pageIndex, pageSize);
	}

	public PaginationSupport findAll(final Class persistentClass,final ArrayList orderColumn, 
											final ArrayList orderType,int pageIndex, int pageSize) {
		return hibernateDao.findAll(persistentClass,orderColumn,orderType,pageIndex, pageSize);
	}

	public PaginationSupport findAll(final ArrayList orderColumn, 
			final ArrayList orderType,int pageIndex, int pageSize) {
		return hibernateDao.findAll(this.getPersistentClass(),orderColumn,orderType,pageIndex, pageSize);
	}
	
	public PaginationSupport findByNamedQuery(final String namedQuery, final int pageIndex){
		return this.findByNamedQuery(namedQuery, pageIndex, Constants.DEFAULT_PAGESIZE);
	}
	
	public PaginationSupport findByNamedQuery(final String namedQuery, final int pageIndex, final int pageSize){
		return hibernateDao.findByNamedQuery(namedQuery, pageIndex, pageSize);
	}
	
	public PaginationSupport findByNamedQuery(final String queryName, final Object value,final int pageIndex){
		return this.findByNamedQuery(queryName, value, pageIndex, Constants.DEFAULT_PAGESIZE);
	}
	
	public PaginationSupport findByNamedQuery(final String queryName, final Object value,final int pageIndex, final int pageSize){
		return hibernateDao.findByNamedQuery(queryName, value, pageIndex, pageSize);
	}
	
	public PaginationSupport findByNamedQuery(final String queryName, final Object[] value,final int pageIndex){
		return this.findByNamedQuery(queryName, value, pageIndex, Constants.DEFAULT_PAGESIZE);
	}
	
	public PaginationSupport findByNamedQuery(final String queryName, final Object[] value,final int pageIndex, final int pageSize){
		return hibernateDao.findByNamedQuery(queryName,value,pageIndex, pageSize);
	}

	public PaginationSupport find(final String hql,final int pageIndex) {
		return this.find(hql, pageIndex, Constants.DEFAULT_PAGESIZE);
	}

	public PaginationSupport find(final String hql,final int pageIndex, final int pageSize) {
		// The HQL is passed to the DAO unchanged. The value and QueryObject variants below end in
		// the matching DAO find overload in the same way.
		return hibernateDao.find(hql, pageIndex, pageSize);
	}
	
	/**
	 * currentUser is not read in this class. When RecordPermissionInterceptor wraps this service,
	 * it matches method names starting with findBy, takes the last User and QueryObject among the
	 * arguments, and adds record-permission conditions to the query condition.
	 */
	public PaginationSupport findBy(final User currentUser, final QueryObject data,final int pageIndex) {
		// Forwards to find rather than to the four-argument findBy. Both paths end in
		// hibernateDao.find(data, pageIndex, pageSize).
		return this.find(data, pageIndex, Constants.DEFAULT_PAGESIZE);
	}
	
	public PaginationSupport findBy(final User currentUser, final QueryObject data,final int pageIndex, final int pageSize) {
		return hibernateDao.find(data, pageIndex, pageSize);
	}

	public PaginationSupport find(final String hql, final Object value,final int pageIndex) {
		return this.find(hql, value, pageIndex, Constants.DEFAULT_PAGESIZE);
	}

	public PaginationSupport find(final String hql, final Object value,final int pageIndex, final int pageSize) {
		return hibernateDao.find(hql, value, pageIndex, pageSize);
	}

	public PaginationSupport find(final QueryObject data,final int pageIndex) {
		return this.find(data, pageIndex, Constants.DEFAULT_PAGESIZE);
	}

	public PaginationSupport find(final QueryObject data,final int pageIndex,  final int pageSize) {
		// The QueryObject reaches the DAO as received, including any condition already rewritten
		// before this call.
		return hibernateDao.find(data, pageIndex, pageSize);
	}

	public Class getPersistentClass() {
		// Returns null in this class. Every overload that omits a class passes this value to the
		// DAO, so overriding it in a subclass sets the class those overloads use.
		return null;
	}

}
