package com.ralralia.core.security;

import com.ralralia.user.domain.User;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>Title: SecurityService </p>
 * <p>Description:  用于权限管理,包括功能权限,字段权限,记录权限,注意该类中的方法每次都会查数据库</p>
 */

public interface SecurityService {

  /**
   * Login name that the implementation's admin check compares against. A user with this login name
   * skips all role lookups and is granted every function and operation.
   */
  public final static String ADMIN = "iscp_admin";

  public final static String PASSWORD = "iscp_adminpassword";

  public final static String ADMINNAME = "超级管理员";

  /**
    * 检查指定用户是否具有特定的功能权限.
    *
    * @param user (SysUser用户对象，需要传入其ID值)
    * @param func_code (java.lang.Integer型，功能的ID-编号)
    * @return boolean ，需要返回boolean型，true表示用户拥有此功能权限功能，反之辞权限
    */
  public boolean hasPermission(User user, Integer func_code);

  /**
    * 检查指定用户在某个功能点上是否被授予某种操作权限。
    *
    * @param user (SysUser用户对象，需要传入其ID值)
    * @param func_code (java.lang.Integer型，功能的ID-编号)
    * @param op_abbr 需要判定的操作名 (String型，增删改查之类，组成为(a,d,u,q))
    * @return boolean ，列表不能为null,必须返回boolean型
    */
  public boolean hasPermission(User user, Integer func_code, String op_abbr);

  /**
    * 根据用户对象、功能ID-编号查看其有哪些操作权限，找到操作列表.
    *
    * @param user (SysUser 用户对象)，需要传入其ID)
    * @param func_code (java.lang.Integer型，功能的ID-编号)
    * @return List (com.ralralia.user.domain.Operation对象列表)
    */
  public List findOperationListByFunc(User user, Integer func_code);

  /**
    * 根据用户对象、表明查询出权限范围内的字段名称列表.
    *
    * @param user (SysUser 用户对象)
    * @param tablename (java.lang.String 表明)
    * @return List (string对象列表)
    */
  public List findFieldList(User user, String tablename);

  /**
    * 根据用户对象，找到该用户拥有的所有功能权限列表
    *
    * @param user (SysUser 用户对象)
    * @return Map （roots,Set{childs}） 找到该用户拥有的所有功能权限列表，相当于生成菜单列表<BR>
    * 其形式为map(Function对象:Function对象列表)
    */
  public Map findAllFunctionList(User user);

  /**
    * 根据用户对象，以及功能parent_code，找到该用户拥有的所有功能权限列表
    *
    * @param user (SysUser 用户对象)
    * @param parentId (java.lang.Integer型，父功能的ID-编号)
    * @return Map （functions,List{childs}） 找到该用户拥有的所有功能权限列表，相当于生成菜单列表<BR>
    * 其形式为map(Function对象:Function对象列表)
    */
  public Map findAllFunctionList(User user, Integer parentId);

  /**
	 * 根据角色id，找到功能树的所有顶层列表
   * @param id 角色的id
	 * @return List（顶层功能）
	 */
  public List findAllTopFunctionList(String id);
    /**
           * 根据用户对象，找到用户下的所有权限
           * @param user (SysUser)
           * @return Set (用户拥有的所有权限)
           */
    public Set getPermSet(User user);

  /**
	 * 根据用户对象，找到该用户拥有的所有功能权限列表
	 * @param user (User用户对象)，需要传入SysUser对象的loginname
	 * @return List （顶层功能） 找到该用户拥有的所有功能权限列表，相当于生成菜单列表
	 */
  public List findAllTopFunctionList(User user);

  /**
   * Returns the record rules the user holds on the table. The implementation returns null for the
   * admin login or when no permissions are found, and uses the current remote user when user is
   * null.
   */
  public List findAllRecordPem(User user, String tablename);

  /**
   * Returns the id of the root menu that contains the user's home page, falling back to a default
   * root menu.
   */
  public Integer getRootMenu(User user);

  /**
	 * 得到所有用户的字段权限map
	 * @return Map （用户id:(对象名.属性名:权限类型)组成的map）
	 */
  public Map getFieldPermRecordMap();
    /**
           * 根据用户对象，找到用户下的所有角色
           * @param user (SysUser)
           * @return Set (用户拥有的所有角色)
           */
    public Set getRoleList(User user);


  /**
   * Every FunctionPermission reachable through the user's roles, including roles inherited through
   * groups.
   */
  public Set getFuncPermSet(User user);

  /**
   * Level-3 functions under the given parent that the user is granted.
   */
  public List findAllLeafFunctionList(User user, Integer parentId);

  /**
   * Maps each level-1 function to its level-2 children that the user can reach. Keys and children
   * are ordered by seq.
   */
  public Map findAllTopSecondFunctionList(User user);

}
