package com.ralralia.core.service;

import com.ralralia.core.query.QueryObject;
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
@SuppressWarnings("unchecked")
public interface ICoreService {
	/**
	 * 得到当前实体类类型
	 * @return
	 */
	public Class getPersistentClass();
	
	/**
	 * 得到当前的Session
	 * 
	 * @return 当前的Session
	 */
	public Object getCurrentSession();
	
	/**
	 * 指定实体对象与ID查找实体对象
	 * @param targetClass
	 * @param entityId
	 * @return
	 */
	public Object getEntityObjectById(final Class targetClass,final Serializable entityId);
	/**
	 * Same lookup as above, with the entity type taken from getPersistentClass().
	 */
	public Object getEntityObjectById(final Serializable entityId);
	
	/**
	 * Delegates to the DAO's loadById rather than getById; the overload without a class uses
	 * getPersistentClass() for the type.
	 */
	public Object loadEntityObjectById(final Class targetClass, final Serializable entityId);
	public Object loadEntityObjectById(final Serializable entityId);
	
	/**
	 * 保存实体对象
	 * 
	 */
	public Serializable save(final Object data);

	/**
	 * 保存某一对象,但该对象必须是传递进来的对象
	 * 
	 * @param data
	 *            要被保存的对象
	 */
	public void persist(final Object data);

	/**
	 * 修改一个对象
	 * <p>
	 * 如果对象不存在于当前session中，hibernate会读取数据库进行插入或跟新操做
	 * 
	 * @param data
	 *            要被修改的对象
	 */
	public void update(final Object data);

	/**
	 * 通过Hql语句批量跟新对象
	 * 
	 * @param hql
	 *            要执行的HQL语句
	 * @return 被跟新的对象数
	 */
	public Integer updateAll(final String hql);

	/**
	 * 通过Hql语句批量删除对象
	 * 
	 * @param hql
	 *            要执行的HQL语句 
	 * @return 被删除的对象数
	 */
	public Integer deleteAll(final String hql);

	/**
	 * 执行原生sql语句 批量跟新对象
	 * 
	 * @param sql
	 *            要执行的sql语句
	 * @return 被跟新的对象数
	 */
	public int updateAllBySQL(String sql);
	
	/**
	 * 执行原生sql语句，批量删除对象
	 * 
	 * @param sql
	 *            要执行的sql语句
	 * @return 被删除的对象数
	 */
	public int deleteAllBySQL(String sql);

	/**
	 * 保存或跟新对象
	 * <p>
	 * 如果对象存在于当前session中，hibernate会自动处理跟新操做
	 * 
	 * @param data
	 *            要被保存或跟新的对象
	 */
	public void saveOrUpdate(final Object data);

	/**
	 * 重新从session或数据库中读取一个对象
	 * 
	 * @param data
	 *            对象
	 */
	public void refresh(final Object data);

	/**
	 * 讲最新的状态同步到session或数据库中
	 * 只允许更新实体不允许更新处理外键字段等操作
	 * 
	 * @param data
	 *            对象
	 */
	public void merge(final Object data);
	
	/**
	 * 清楚某一对象以恢复其默认状态
	 * 
	 * @param data
	 *            对象
	 */
	public void evict(final Object data);
	
	/**
	 * 删除一个Persistent实例 删除持久化实例
	 * 
	 * @param instance
	 *            要删除的持久化实例
	 */
	public void remove(final Object instance);
	
	/**
	 * 将传入的类型所对应的数据全部删除
	 * 
	 * @param targetClass
	 */
	public void removeAll(final Class targetClass);
	
	/**
	 * 将当前实体类型所对应的数据全部删除
	 */
	public void removeAll();
	
	/**
	 * 强制session刷新入口
	 */
	public void flush();
	
	/**
	 * 清理持久上下文的出现的第一缓存
	 */
	public void clear();
	
	// =========================封装方法===============
	/**
	 * 批量保存实体对象
	 * 
	 * @param objectList
	 */
	public void batchSave(final List objectList);
	
	/**
	 * 批量更新实体对象
	 * 
	 * @param objectList
	 */
	public void batchUpdate(final List objectList);
	
	/**
	 * 批量保存或更新实体对象
	 * 
	 * @param objectList
	 */
	public void batchSaveOrUpdate(final List objectList);
	
	/**
	 * 批量删除数据实体
	 * @param objectList
	 */
	public void batchRemove(final List objectList);

	// =========================简单逻辑查找方法====================================
	/**
	 * 通过一个hql语句来区分找出对象群 为find的重载
	 * 
	 * @param hql
	 *            符合hql语句的String值
	 * @return 符合条件的对象群
	 */
	public List find(final String hql);

	/**
	 * 通过一个符合hql语句的hql和一对象来区分找出对象群
	 * <p>
	 * 
	 * Object value 为要传进hql语句的参数
	 * 
	 * @param hql
	 *            符合hql语句的String值，在此语句中存在有一个查询参数
	 * @param filter
	 *            filter值
	 * @return 符合条件的对象群
	 */
	public List find(final String hql, final Object filter);

	/**
	 * 通过一个hql语句和一个订制查询对象来改进对象群
	 * <p>
	 * object为订制查询对象
	 * 
	 * @param hql
	 *            符合hql语句的String值
	 * @param objects
	 *            filter值
	 * @return 符合条件的对象群
	 */
	public List find(final String hql, final Object[] objects);

	/**
	 * 通过订制查询对象找出对象群
	 * 
	 * @param data
	 *            查询对象
	 * @return 符合条件的对象群
	 */
	public List find(final QueryObject data);
	
	/**
	 * Paged query on behalf of a user; the three-argument form uses a page size of 10. The name
	 * starts with findBy, which is the only prefix RecordPermissionInterceptor matches, so that
	 * interceptor can add the user's record conditions to data before the query runs.
	 */
	public PaginationSupport findBy(final User currentUser, final QueryObject data, final int pageIndex);
	
	/**
	 * 生成查找QUERY对象和生成分页数据list
	 * 
	 * @param currentUser
	 *            当前用户
	 * @param data
	 *            查询对象
	 * @return 带分页信息的list
	 */
	public PaginationSupport findBy(final User currentUser, final QueryObject data, final int pageIndex, final int pageSize);
		
	/**
	 * 生成查找QUERY对象和生成分页数据list Object value 为要传进hql语句的参数
	 * 
	 * @param hql
	 *            符合hql语句的String值，在此语句中存在有一个查询参数
	 * @return 带分页信息的list
	 */
	public PaginationSupport find(final String hql, final int pageIndex);

	/**
	 * 生成查找QUERY对象和生成分页数据list Object value 为要传进hql语句的参数
	 * 
	 * @param hql
	 *            符合hql语句的String值，在此语句中存在有一个查询参数
	 * @return 带分页信息的list
	 */
	public PaginationSupport find(final String hql, final int pageIndex, final int pageSize);

	/**
	 * 生成查找QUERY对象和生成分页数据list Object value 为要传进hql语句的参数
	 * 
	 * @param hql
	 *            符合hql语句的String值，在此语句中存在有一个查询参数
	 * @return 带分页信息的list
	 */
	public PaginationSupport find(final String hql, final Object value, final int pageIndex);

	/**
	 * 生成查找QUERY对象和生成分页数据list Object value 为要传进hql语句的参数
	 * 
	 * @param hql
	 *            符合hql语句的String值，在此语句中存在有一个查询参数
	 * @return 带分页信息的list
	 */
	public PaginationSupport find(final String hql, final Object value, final int pageIndex, final int pageSize);
	
	/**
	 * 生成查找QUERY对象和生成分页数据list
	 * 
	 * @param data
	 *            查询对象
	 * @return 带分页信息的list
	 */
	public PaginationSupport find(final QueryObject data, final int pageIndex);
	
	/**
	 * 生成查找QUERY对象和生成分页数据list
	 * 
	 * @param data
	 *            查询对象
	 * @return 带分页信息的list
	 */
	public PaginationSupport find(final QueryObject data,final int pageIndex, final int pageSize);

	// ===================resultClass===============================
	/**
	 * 通过实体类得到该类型的全部对象
	 * 
	 * @param persistentClass 实体类的类型
	 * @return 该实体类型的全部对象
	 */
	public List findAll(final Class persistentClass);
	
	/**
	 * All rows of the type returned by getPersistentClass().
	 */
	public List findAll();
	
	/**
	 * 通过实体类得到该类型的全部对象
	 * 通过属性和排序方式来区分
	 * 
	 * @param persistentClass 实体类的类型
	 * @param orderColumn 排序属性名
	 * @param asc 排序方式
	 * @return 该实体类型的全部对象
	 */
	public List findAll(final Class persistentClass,final ArrayList orderColumn,final ArrayList asc);
	
	
	/**
	 * Sorted variant for the type from getPersistentClass(); orderColumn and asc are handed to the
	 * DAO as given.
	 */
	public List findAll(final ArrayList orderColumn,final ArrayList asc);


	/**
	 * 通过一个符合HQL语句的订制QUERY对象来区分出查找条件找出对象群
	 * <p>
	 * Object value 为要传进hql语句的参数
	 * 
	 * @param data
	 *            符合HQL语句的QUERY对象实例
	 * @return 查找出的对象群
	 */
	public List findAll(final QueryObject data);
	
	/**
	 * 具名查询
	 * @param namedQuery
	 * @return
	 */
	public List findByNamedQuery(final String namedQuery);
	
	/**
	 * 具名查询
	 * @param namedQuery
	 * @param filter
	 * @return
	 */
	public List findByNamedQuery(final String namedQuery, final Object filter);
	
	/**
	 * 具名查询
	 * @param namedQuery
	 * @param objects
	 * @return
	 */
	public List findByNamedQuery(final String namedQuery, final Object[] objects);
	
	
	// ========================分页返回结果==================================
	
	public PaginationSupport findAll(final Class persistentClass, final int pageIndex);

	/**
	 * Paged overloads that omit pageSize use 10 rows; those that omit the class use
	 * getPersistentClass().
	 */
	public PaginationSupport findAll(final int pageIndex);	//no param

	/**
	 * The order lists are passed to the DAO unchanged; only the page size defaults to 10.
	 */
	public PaginationSupport findAll(final Class persistentClass, final ArrayList orderColumn,
			final ArrayList order, final int pageIndex);	//order object

	public PaginationSupport findAll(final ArrayList orderColumn,
			final ArrayList order, final int pageIndex);	//order object

	/**
	 * Explicit page size; this overload and the next three go straight to the DAO.
	 */
	public PaginationSupport findAll(final Class persistentClass, final int pageIndex, final int pageSize);

	/**
	 * pageIndex is passed through unchanged. The only default page index in this service is 0,
	 * used by findPageByCriteria when no page is given.
	 */
	public PaginationSupport findAll(final int pageIndex, final int pageSize);

	public PaginationSupport findAll(final Class persistentClass,
			final ArrayList orderColumn, final ArrayList orderType, final int pageIndex,
			final int pageSize);
	
	public PaginationSupport findAll(final ArrayList orderColumn,
			final ArrayList orderType, final int pageIndex, final int pageSize);

	/**
	 * 通过Criteria方式查询返会一个list
	 * @param detachedCriteria
	 * @return	List
	 */
	public List findAllByCriteria(final DetachedCriteria detachedCriteria);

	/**
	 * 使用具名查询 HQL方式
	 * @param namedQuery
	 * @param pageIndex
	 * @return
	 */
	public PaginationSupport findByNamedQuery(final String namedQuery, final int pageIndex);
	
	/**
	 * Named query with an explicit page size; the two-argument form fixes the size at 10.
	 */
	public PaginationSupport findByNamedQuery(final String namedQuery, final int pageIndex, final int pageSize);
	
	/**
	 * 使用指定参数具名查询 HQL方式
	 * @param queryName			查询名称
	 * @param value				查询参数
	 * @param pageIndex			页码
	 * @return
	 */
	public PaginationSupport findByNamedQuery(final String queryName, final Object value,final int pageIndex);
	
	/**
	 * 使用指定参数具名查询 HQL方式
	 * @param queryName			查询名称
	 * @param value				查询参数
	 * @param pageIndex			页码
	 * @param pageSize			每页记录数
	 * @return
	 */
	public PaginationSupport findByNamedQuery(final String queryName, final Object value,final int pageIndex, final int pageSize);
	
	/**
	 * 使用指定多参数具名查询 HQL方式
	 * @param queryName			查询名称
	 * @param value				查询参数
	 * @param pageIndex			页码
	 * @return
	 */
	public PaginationSupport findByNamedQuery(final String queryName, final Object[] value, final int pageIndex);
	
	/**
	 * 使用指定多参数具名查询 HQL方式
	 * @param queryName			查询名称
	 * @param value				查询参数
	 * @param pageIndex			页码
	 * @param pageSize			每页记录数
	 * @return
	 */
	public PaginationSupport findByNamedQuery(final String queryName, final Object[] value, final int pageIndex, final int pageSize);
		
	/**
	 * Criteria方式查询并分页，默认页记录数为10
	 * @param detachedCriteria	离线查询条件类
	 * @return PaginationSupport
	 */
	public PaginationSupport findPageByCriteria(final DetachedCriteria detachedCriteria);
	
	/**
	 * Criteria方式查询并分页，默认页记录数为10
	 * @param detachedCriteria	离线查询条件类
	 * @param pageIndex			页码
	 * @return PaginationSupport
	 */
	public PaginationSupport findPageByCriteria(final DetachedCriteria detachedCriteria, final int pageIndex);
	
	/**
	 * Criteria方式查询并分页 
	 * @param detachedCriteria  离线查询条件类
	 * @param pageIndex			当前页码
	 * @param pageSize			每页记录数
	 * @return PaginationSupport
	 */
	public PaginationSupport findPageByCriteria(final DetachedCriteria detachedCriteria, final int pageIndex, final int pageSize);
}
