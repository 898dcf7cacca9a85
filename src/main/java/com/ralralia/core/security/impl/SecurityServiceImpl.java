/*
 * Answers authorization questions by walking from a user to roles, from roles to Permission
 * objects and from those to function, field and record permission rows, loading entities and
 * running HQL through the core service on each call. getRoleList feeds getPermSet, which feeds the
 * three flattening getters that the user-based menu, field and record methods build on, while the
 * two hasPermission checks walk roles and permissions directly. For a user whose login name equals
 * ADMIN, both hasPermission checks return true, the field and record methods return null and the
 * user-based menu methods query the function tree directly. The menu methods read the function
 * tree by level (1, 2, 3) and order results by seq. The three setters must run before the methods
 * that use those services.
 */
package com.ralralia.core.security.impl;

import com.ralralia.core.security.SecurityService;
import com.ralralia.core.service.ICoreService;
import com.ralralia.core.util.DbNameConverterByXML;
import com.ralralia.system.domain.Function;
import com.ralralia.system.service.IFunctionService;
import com.ralralia.user.domain.FieldPermission;
import com.ralralia.user.domain.FunctionPermission;
import com.ralralia.user.domain.Group;
import com.ralralia.user.domain.Operation;
import com.ralralia.user.domain.Permission;
import com.ralralia.user.domain.RecordPermission;
import com.ralralia.user.domain.Role;
import com.ralralia.user.domain.User;
import com.ralralia.user.service.IOperationService;
import com.ralralia.user.util.RemoteUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title: SecurityService 实现类</p>
 * <p>Description:  用于权限管理,包括功能权限,字段权限,记录权限,注意该类中的方法每次都会查数据库</p>
 */

public class SecurityServiceImpl implements SecurityService {

    /**
     * Supplies Operation lookups: all operations for the admin, an operation by id when listing a
     * function's operations, and an operation by abbreviation for the operation-level check.
     */
    private IOperationService opService;

    /**
     * Used for the Function, Role, User and Permission loads by id, the findAll calls on roles and
     * users, and all HQL queries in this class.
     */
    private ICoreService coreService;

    /**
     * Only consulted to find a function's root in the two findAllTopFunctionList variants; the
     * other menu methods call Function.getRoot() directly.
     */
    private IFunctionService funcService;

    private static final Log log = LogFactory.getLog(SecurityServiceImpl.class);

    /**
     * Orders Operation objects by ascending seq, e.g. seq 2 before seq 5 because 2 - 5 is
     * negative. If either argument is not an Operation the pair compares as equal, so under the
     * stable Collections.sort such items keep their relative place.
     */
    class SortByOpSeq implements java.util.Comparator{
        public int compare(Object arg1, Object arg2) {
            if (!(arg1 instanceof Operation) || !(arg2 instanceof Operation)) {
                return 0;
            }
            int temp1 = ((Operation) arg1).getSeq();
            int temp2 = ((Operation) arg2).getSeq();
            return (temp1 - temp2);
        }
    }

    /**
     * Same ordering rule for Function objects by seq; used for menu lists and for the key order of
     * findAllTopSecondFunctionList's map.
     */
    class SortByFuncSeq implements java.util.Comparator{
        public int compare(Object arg1, Object arg2) {
            if (!(arg1 instanceof Function) || !(arg2 instanceof Function)) {
                return 0;
            }
            int temp1 = ((Function) arg1).getSeq();
            int temp2 = ((Function) arg2).getSeq();
            return (temp1 - temp2);
        }
    }

    /**
     * 检查指定用户是否具有特定的功能权限.
     *
     * @param user (SysUser用户对象，需要传入其ID值)
     * @param func_code (java.lang.Integer型，功能的ID-编号)
     * @return boolean ，需要返回boolean型，true表示用户拥有此功能权限功能，反之辞权限
     */
    public boolean hasPermission(User user, Integer func_code) {
        // Admin status is decided from the login name alone, before any database access; because
        // isAdmin dereferences user, a null user fails here with a NullPointerException.
        if (isAdmin(user)) {
            return true;
        }
        boolean result = false;
        Role role = null;
        Set userRoleSet = getRoleList(user); //根据user拿到roleSet
        if (userRoleSet == null) {
            return false;
        }
        // Stops at the first role that grants the function, so an empty role set yields false and
        // the result does not depend on how many roles grant it.
        Iterator it = userRoleSet.iterator();
        while (it.hasNext()) {
            role = (Role) it.next();
            result = hasFunctionPermission(role, func_code);//返回role有无该权限
            if (result) {
                break;
            }
        }
        return result;
    }

    /**
     * 检查指定用户在某个功能点上是否被授予某种操作权限。如果正确返回true，否则返回false。
     *
     * @param user (SysUser用户对象，需要传入其ID值)
     * @param func_code (java.lang.Integer型，功能的ID-编号)
     * @param op_abbr 需要判定的操作名 (String型，增删改查之类，组成为(a,d,u,q))
     * @return boolean ，列表不能为null,必须返回boolean型
     */
    public boolean hasPermission(User user, Integer func_code, String op_abbr) {
        // Same admin shortcut as the two-argument check: the admin passes for any operation
        // abbreviation, even one that no Operation matches.
        if (isAdmin(user)) {
            return true;
        }
        boolean result = false;
        Role role = null;
        Set userRoleSet = getRoleList(user); //根据user拿到roleSet
        if (userRoleSet == null) {
            return false;
        }
        // A role passes only when one of its permissions pairs this function with the operation
        // named by op_abbr; the loop ends at the first such role.
        Iterator it = userRoleSet.iterator();
        while (it.hasNext()) {
            role = (Role) it.next();
            result = hasFunctionPermission(role, func_code, op_abbr);//返回role有无该权限
            if (result) {
                break;
            }
        }
        return result;
    }

    /**
     * 根据用户对象、功能ID-编号查看其有哪些操作权限，找到操作列表.
     *
     * @param user (SysUser 用户对象)，需要传入其ID)
     * @param func_code (java.lang.Integer型，功能的ID-编号)
     * @return List (com.ralralia.user.domain.Operation对象列表)
     */
    public List findOperationListByFunc(User user, Integer func_code) {
        // Rejects null explicitly here, unlike hasPermission, which would fail inside isAdmin.
        if (user == null) {
            throw new IllegalArgumentException("user can't be null");
        }
        if (isAdmin(user)) {
            // The admin gets every operation from the operation service, neither filtered by
            // func_code nor sorted by seq.
            return opService.findAll();
        }
        /*
         * 定义有序集合
         */
        Set result = new LinkedHashSet();
        FunctionPermission funcPerm = null;
        // Flattened function-permission rows across all roles; each row carries a function id and
        // an operation id, so a function granted with several operations appears in several rows.
        Set funcpermSet = getFuncPermSet(user);//根据user拿到funcPermSet
        if (funcpermSet == null) {
            return null;
        }
        Iterator it = funcpermSet.iterator();
        /*
         *      根据funcid及user在funcperm中找到perm
         */
        while (it.hasNext()) {
            funcPerm = (FunctionPermission) it.next();
            // Rows for other functions are skipped, and a null func_code matches nothing and
            // yields an empty list. The LinkedHashSet drops an operation granted through several
            // roles, going by Operation's equals and hashCode.
            if (funcPerm.getFunctionid().equals(func_code)) {
                result.add((Operation) opService.getEntityObjectById(funcPerm.
                        getOpid()));
            }

        }
        // Copied into a list because a set cannot be sorted; the sort then puts operations in
        // ascending seq, e.g. seq 1 before seq 3.
        List resultList = new ArrayList();
        resultList.addAll(result);
        // 按op.seq从小到大排列
        Collections.sort(resultList,new SortByOpSeq());
        return resultList;
    }

    /**
     * 根据用户对象、表明查询出权限范围内的字段名称列表.
     *
     * @param user (SysUser 用户对象)
     * @param tablename (java.lang.String 表明)
     * @return List (string对象列表)
     */
    public List findFieldList(User user, String tablename) {
        // The admin gets null rather than a list, and so does a user with a null field-permission
        // set, while a user with no rows for this table gets an empty list; callers must tell
        // these cases apart.
        if (isAdmin(user)) {
            return null;
        }
        FieldPermission fieldPerm = null;
        List result = new ArrayList();
        Set fieldpermSet = getFieldPermSet(user);
        if (fieldpermSet == null) {
            return null;
        }
        Iterator it = fieldpermSet.iterator();
        while (it.hasNext()) {
            fieldPerm = (FieldPermission) it.next();
            // Table names are matched with case-sensitive String.equals, so the stored name and
            // tablename must be spelled identically; a null tablename matches nothing.
            if (fieldPerm.getTable().equals(tablename)) {
                result.add(fieldPerm.getField());
            }
        }
        return result;
    }

    /**
     * 根据用户对象，找到该用户拥有的所有功能权限列表
     *
     * @param user (SysUser 用户对象)，需要传入SysUser对象的其ID值
     * @return Map （functions,Set{childs}） 找到该用户拥有的所有功能权限列表，相当于生成菜单树列表,一级目录
     */
    public Map findAllFunctionList(User user) {
        // Builds first-level menu data: keys are root functions, values are the functions under
        // them.
        if (user == null) {
            throw new IllegalArgumentException("user can't be null");
        }
        String hql = "";
        Map result = new LinkedHashMap();
        // For the admin the values are Lists of enabled direct children per level-1 root, while
        // other users get Sets of granted functions, so the value type differs between the two
        // branches.
        if (isAdmin(user)) {
            //获得所有功能树根节点,
            hql = "from Function func where func.level =1 order by func.seq ";
            // Level-1 roots are taken regardless of state, but each root's children are limited to
            // state 1; both queries order by seq.
            List rootList = this.coreService.find(hql);
            //将每个根节点的子节点加入根节点Map
            Iterator iter = rootList.iterator();
            while (iter.hasNext()) {
                Function root = (Function) iter.next();
                hql = "from Function func where func.state =1 and func.parent.id=" +
                      root.getId() + " order by func.seq ";
                result.put(root, this.coreService.find(hql));
            }
        } else {
            Set childs = new LinkedHashSet();
            Function func = null;
            FunctionPermission perm = null;
            // Each granted function is placed under its own root, whatever level it sits at, so a
            // granted level-3 function lands in the same set as its level-2 parent if that parent
            // is granted too.
            Set funcPerm = getFuncPermSet(user);
            if (funcPerm == null) {
                return null;
            }
            Iterator it = funcPerm.iterator();
            while (it.hasNext()) {
                perm = (FunctionPermission) it.next();
                //根据用户权限得到funcid
                Integer funcid = perm.getFunctionid();
                //根据funcid得到functionobject
                func = (Function) coreService.getEntityObjectById(Function.
                        class, funcid);
                // Disabled functions (state other than 1) are left out entirely, so a root whose
                // granted functions are all disabled gets no entry.
                if (new Integer(func.getState()).intValue() != 1) {
                    continue;
                }
                //得到功能根节点
                Function root = func.getRoot();

                //如果该根节点第一次拿，则生成
                if (result.get(root) == null) {
                    // Roots appear in the order their first granted function is met, not by seq.
                    // Example: rows for functions 11, 21, 12 with roots 1, 2, 1 give {1: {11, 12},
                    // 2: {21}}. Finding an existing root relies on Function's equals and hashCode,
                    // since getRoot is called anew for each row.
                    Set childs1 = new LinkedHashSet();
                    result.put(root, childs1);
                    childs1.add(func);
                } else {
                    //该根节点已存在，加入子节点
                    ( (Set) result.get(root)).add(func);
                }
            }
        }
        // Empty map when the admin has no level-1 functions or the user's rows are all disabled;
        // null only when the user's function-permission set is null.
        return result;
    }

    /**
     * 得到指定父功能下的所有有权限的叶子功能
     *
     * @param user (SysUser 用户对象)
     * @param parentId 父功能id
     * @return List 指定父节点下的叶子功能
     */
    public List findAllLeafFunctionList(User user, Integer parentId) {
        // Returns the level-3 functions directly under parentId that the user may see.
        List result = new LinkedList();
        String hql = "";
        if (user == null) {
            throw new IllegalArgumentException("user can't be null");
        }
        // A null parentId yields an empty list before the admin check, so even the admin gets
        // nothing.
        if (parentId == null) {
            return result;
        }
        if (isAdmin(user)) {
            // For the admin the leaves are not filtered by state, whereas the user branch below
            // adds state = 1.
            hql = "from Function func where func.level =3 and func.parent.id=" +
                  parentId + " order by func.seq ";
            result = this.coreService.find(hql);
            return result;
        }
        FunctionPermission perm = null;
        Set funcPerm = getFuncPermSet(user); //从user的所有group，role，user下的funcpem
        if (funcPerm == null) {
            return result;
        }
        // Candidate leaves come from the query in seq order, and the nested scan keeps that order
        // in the result.
        hql = "from Function func where func.level =3 and func.state =1 and " +
              "func.parent.id=" + parentId + " order by func.seq ";
        List rootList = this.coreService.find(hql);
        Iterator iter = rootList.iterator();
        //比较每一个根节点是不是在funcPerm中存在
        while (iter.hasNext()) {
            Function root = (Function) iter.next();
            Iterator it = funcPerm.iterator();
            // The break adds each leaf at most once even when several rows (one per operation)
            // grant it; the cost grows as leaves times rows.
            while (it.hasNext()) {
                perm = (FunctionPermission) it.next();
                Integer funcid = perm.getFunctionid();
                if (root.getId().equals(funcid)) {
                    result.add(root);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 根据用户对象，以及功能parent_code，找到该用户拥有的所有功能权限列表
     *
     * @param user (SysUser 用户对象)
     * @param parentId (java.lang.Integer型，父功能的ID-编号)
     * @return Map （functions,List{childs}） 找到该用户拥有的所有功能权限列表，相当于生成菜单树列表,第三级功能,根据二级菜单
     */
    public Map findAllFunctionList(User user, Integer parentId) {

        String hql = "";
        Integer tempParentId = parentId;

        if (user == null) {
            throw new IllegalArgumentException("user can't be null");
        }
        // A null parentId falls back to the one-argument version, so the result then describes
        // level-1 roots instead of level-2 nodes.
        if (parentId == null) {
            return findAllFunctionList(user);
        }
        Map result = new LinkedHashMap();
        if (isAdmin(user)) {
            // For the admin every level-2 child of parentId becomes a key, whatever its state; a
            // node with no enabled children still gets an entry with an empty list.
            hql = "from Function func where func.level =2 "+
              " and func.parent.id=" + tempParentId +
              " order by func.seq ";
            List rootList = this.coreService.find(hql);
            Iterator iter = rootList.iterator();
            //将每个根节点的子节点加入根节点Map
            while (iter.hasNext()) {
                Function root = (Function) iter.next();
                //对所有root的子节点 按seq 从小到大排列
                hql =
                        "from Function func where func.state =1 and func.parent.id=" +
                        root.getId() + " order by func.seq ";
                result.put(root, this.coreService.find(hql));
            }
        } else {
            Set childs = new LinkedHashSet();
            Function func = null;
            FunctionPermission perm = null;
            Set funcPerm = getFuncPermSet(user); //从user分支下的group，role，user下得到funcpem
            if (funcPerm == null) {
                return null;
            }
            // For other users only enabled level-2 nodes are candidates, and a node with no
            // granted enabled child is left out of the map.
            hql = "from Function func where func.level =2 and func.state =1 " +
                  "and func.parent.id=" + tempParentId +
                  " order by func.seq ";
            // Example: nodes A (children f1, f2) and B (child f3) with rows p1 -> f1 and p2 -> f3:
            // A keeps [f1] and p1 is removed, then B scans only p2 and keeps [f3], giving {A:
            // [f1], B: [f3]}.
            List rootList = this.coreService.find(hql);
            Iterator iter = rootList.iterator();
            Set tempSet = new LinkedHashSet();
            //比较每一个根节点的所有chlid是不是在funcPerm中存在
            while (iter.hasNext()) {
                Function root = (Function) iter.next();
                // Membership is tested against the node's child set with Function's equals,
                // comparing it with functions loaded by id from each permission row.
                Set childs1 = root.getChilds();
                Set fchilds = new LinkedHashSet();
                Iterator it = funcPerm.iterator();
                while (it.hasNext()) {
                    perm = (FunctionPermission) it.next();
                    Integer funcid = perm.getFunctionid();
                    // Each remaining row costs one load per node, so the work is roughly nodes
                    // times rows, reduced by the pruning below.
                    func = (Function) coreService.getEntityObjectById(Function.
                            class, funcid);
                    if (new Integer(func.getState()).intValue() != 1) {
                        continue;
                    }
                    if (childs1.contains(func)) {
                        fchilds.add(func);
                        // tempSet collects rows already matched to some node; after each node they
                        // are removed from funcPerm, which is the new set built by getFuncPermSet,
                        // so the permissions' own collections are not touched.
                        tempSet.add(perm);
                    }

                }
                //去掉funcpem已用过的权限，减少循环次数
                funcPerm.removeAll(tempSet);
                List resultList = new ArrayList();
                if (fchilds.size() > 0) {
                    resultList.addAll(fchilds);
                    //对所有root的子节点 按seq 从小到大排列
                    Collections.sort(resultList, new SortByFuncSeq());
                    result.put(root, resultList);
                }
            }
        }
        // Keys follow the level-2 query's seq order; for other users each value list was sorted by
        // seq above, whereas the admin's lists come ordered from the query.
        return result;
    }

    /**
     * 根据用户对象，找到该用户拥有的所有功能权限列表
     *
     * @param user (User用户对象)，需要传入SysUser对象的loginname
     * @return Map （顶层功能:第二级功能列表） 找到该用户拥有的所有功能权限列表，相当于生成菜单树列表 第一,二级目录
     */
    public Map findAllTopSecondFunctionList(User user) {
        // Builds the first two menu levels: each level-1 root mapped to a list of its level-2
        // children.
        Map funcResult=new LinkedHashMap();
        if (user == null) {
            throw new IllegalArgumentException("user can't be null");
        }
        String hql = "";
        hql =
        "select func.level from Function func where func.level>2 order by func.seq ";
        List result = this.coreService.find(hql);

        if (result != null) {
        if (isAdmin(user)) {
            //获得所有功能树根节点,
            hql =
            "from Function func where func.level=1 and func.state =1 order by func.seq ";
            // The admin gets enabled level-1 roots, each with its enabled level-2 children,
            // including children that have no level-3 functions beneath them.
            result = this.coreService.find(hql);
            Iterator iter=result.iterator();
            while(iter.hasNext()){
            Function root=(Function)iter.next();
            hql="from Function func where func.state =1 and "+
                     "func.level=2 and func.parent.id=" + root.getId() + " order by func.seq";
            List secondList=this.coreService.find(hql);
             funcResult.put(root,secondList);
            }
        } else {
            //定义一个有序集合，保存根节点
            Set top =new LinkedHashSet();
            FunctionPermission perm = null;
            //根据user拿到funcPermSet

            Set funcPerm = getFuncPermSet(user);

            // A null permission set leaves the map empty instead of returning null, unlike the
            // other menu methods.
            if (funcPerm != null) {
                Iterator it = funcPerm.iterator();
                while (it.hasNext()) {
                    perm = (FunctionPermission) it.next();
                    //根据用户权限得到funcid
                    Integer funcid = perm.getFunctionid();

                    // Each permission costs three queries. The function, its parent and its
                    // grandparent must all exist; only an enabled level-3 function is followed up.
                    hql="from Function func where func.id="+funcid;
                    Function func=(Function)coreService.find(hql).get(0);

                    if (new Integer(func.getState()).intValue() != 1 || func.getLevel().intValue() != 3) {
                        continue;
                    }
                    // Since the function is at level 3, its parent is the level-2 menu entry and
                    // the parent's parent is used as the level-1 key.
                    hql="from Function func where func.id="+func.getParent().getId();
                     Function parent=(Function)coreService.find(hql).get(0);
                    //得到功能的第一级父节点
                    hql="from Function func where func.id="+parent.getParent().getId();
                    Function root = (Function)coreService.find(hql).get(0);

                    //如果该根节点没拿到，则生成新的
                    if (!funcResult.containsKey(root)) {
                        // A root is added once, and a parent reached through several level-3
                        // grants is added once via the contains check. Example: grants on two
                        // leaves under parent s and root r give {r: [s]}.
                        List secondList = new LinkedList();
                        secondList.add(parent);
                        funcResult.put(root,secondList);
                    } else {
                        //该根节点已存在，加入子节点
                       if(!((List)funcResult.get(root)).contains(parent)){
                           ((List)funcResult.get(root)).add(parent);
                       }
                    }
                }
            }
        }
      }
      //按顺序输出
       Map tempMap=new LinkedHashMap();
       // A LinkedHashMap keeps insertion order, so the keys are copied, sorted by seq and
       // reinserted into a new map; for the non-admin branch this replaces first-met order with
       // seq order.
       List keyList=new ArrayList();
       keyList.addAll(funcResult.keySet());
       Collections.sort(keyList,new SortByFuncSeq());
       Iterator kIter=keyList.iterator();
       while(kIter.hasNext()){
         Function func=(Function)kIter.next();
         tempMap.put(func,funcResult.get(func));
       }
       funcResult=tempMap;

      //对一级root下的节点排序
       Iterator iter=funcResult.keySet().iterator();
       while(iter.hasNext()){
       Function root=(Function)iter.next();

       // Sorts each value list in place, including the lists the core service returned for the
       // admin.
       Collections.sort((List)funcResult.get(root),new SortByFuncSeq());

       }

        // Empty when the first query returns null; otherwise keys are in root seq order and each
        // list is in seq order.
        return funcResult;
   }


  /**
	 * 根据角色id，找到功能树的所有顶层列表
	 * @return List（顶层功能）
	 */
  public List findAllTopFunctionList(String roleId) {
           String hql="";
            hql = "select func.level from Function func where func.level>2 order by func.seq ";
            List result = this.coreService.find(hql);
                        if (result != null) {
                            // The list returned by the first query is emptied and reused as the
                            // output container, so it must be a mutable list.
                            result.clear();
                            //定义一个有序集合，保存根节点
                            Set top = new LinkedHashSet();
                            // roleId must be a decimal integer string; Integer.valueOf throws
                            // NumberFormatException for anything else, including null.
                            Role role = (Role) coreService.getEntityObjectById(Role.class, Integer.valueOf(roleId));
                            Set permSet = role.getPermissions();
                            if (permSet == null) {
                                // A role without a permission set yields null rather than an empty
                                // list.
                                return null;
                            }
                            Permission perm = null;
                            Set funcPerm = new LinkedHashSet();
                            Iterator it1 = permSet.iterator();
                            while (it1.hasNext()) {
                                perm = (Permission) it1.next();
                                // Function rows from all of the role's permissions are merged into
                                // one LinkedHashSet, which drops rows equal under
                                // FunctionPermission's equals.
                                funcPerm.addAll(perm.getFuncPerms());
                            }
                            if (funcPerm != null) {
                                Iterator it = funcPerm.iterator();
                                while (it.hasNext()) {
                                    FunctionPermission fperm = (FunctionPermission) it.next();
                                    //根据用户权限得到funcid
                                    Integer funcid = fperm.getFunctionid();
                                    Function func = (Function) coreService.getEntityObjectById(Function.class, funcid);
                                    if (new Integer(func.getState()).intValue() != 1) {
                                        continue;
                                    }
                                    //得到功能根节点
                                    Function root = funcService.getRoot(func);
                                    //如果该根节点第一次拿，则生成
                                    if (!result.contains(root)) {
                                        // Roots come from the function service's getRoot and are
                                        // de-duplicated with a linear contains check, then sorted
                                        // by seq below; roots met in the order R3, R1, R3 (by seq)
                                        // end up as [R1, R3].
                                        result.add(root);
                                    }
                                }
                            }
                        }
                        // 按func.seq从小到大排列
                        Collections.sort(result, new SortByFuncSeq());
                        return result;
  }

    /**
	 * 根据用户对象，找到该用户拥有的所有功能权限列表
	 * @param user (User用户对象)，需要传入SysUser对象的loginname
	 * @return List （顶层功能） 找到该用户拥有的所有功能权限列表，相当于生成菜单树列表
	 */
  public List findAllTopFunctionList(User user) {
    // Same root collection as the role-based overload, but from the user's flattened function
    // permissions.
    if (user == null) {
            throw new IllegalArgumentException("user can't be null");
        }
    String hql="";
        hql = "select func.level from Function func where func.level>2 order by func.seq ";
        List result = this.coreService.find(hql);
        if (result != null) {
            if (isAdmin(user)){
              // The admin gets every level-1 function, whatever its state, ordered by seq.
              hql = "from Function func where func.level=1 order by func.seq ";
              result = this.coreService.find(hql);
            }
          else{
              // The query's list is cleared and reused to hold roots, which requires it to be
              // mutable.
              result.clear();
              //定义一个有序集合，保存根节点
              Set top = new LinkedHashSet();

              //根据user拿到funcPermSet
              Set funcPerm = getFuncPermSet(user);
              if (funcPerm != null) {
                Iterator it = funcPerm.iterator();
                while (it.hasNext()) {
                  FunctionPermission perm = (FunctionPermission) it.next();
                  //根据用户权限得到funcid
                  Integer funcid = perm.getFunctionid();
                  Function func = (Function) coreService.getEntityObjectById(
                      Function.class, funcid);
                  // Only enabled functions contribute a root; a user whose grants are all disabled
                  // gets an empty list.
                  if (new Integer(func.getState()).intValue() != 1) {
                    continue;
                  }
                  //得到功能根节点
                  Function root = funcService.getRoot(func);
                  //如果该根节点第一次拿，则生成
                  if (!result.contains(root)) {
                    result.add(root);
                  }
                }
              }
            }

        }

        // 按func.seq从小到大排列
        Collections.sort(result, new SortByFuncSeq());
        return result;
    }

    /**
     * 根据用户对象、表名查询出权限范围内的记录权限规则列表.
     *
     * @param user (User用户对象)，为null时取当前用户
     * @param tablename (java.lang.String 表名)
     * @return List (规则列表)，超级管理员返回null
     */
    public List findAllRecordPem(User user, String tablename) {
        // A null user is replaced by whatever RemoteUser.get() returns; if that is also null,
        // isAdmin fails.
        if (user == null) {
            user = RemoteUser.get();
        }
        // The admin gets null, as does a user with a null record-permission set; a user without
        // rules for this table gets an empty list.
        if (isAdmin(user)) {
            return null;
        }
        RecordPermission recPerm = null;
        List result = new ArrayList();
        Set recordPermSet = getRecordPermSet(user);
        if (recordPermSet == null) {
            return null;
        }
        Iterator it = recordPermSet.iterator();
        while (it.hasNext()) {
            recPerm = (RecordPermission) it.next();
            // Collects the rule values, not the RecordPermission objects, for rows whose table
            // matches exactly.
            if (recPerm.getTable().equals(tablename)) {
                result.add(recPerm.getRule());
            }
        }
        return result;
    }


    /**
    * 根据用户对象，找到用户下的所有权限
    * @param user (SysUser)
    * @return Set (用户拥有的所有权限)
    */
    public Set getPermSet(User user) {
        // Unions the Permission sets of all the user's roles; a permission shared by two roles
        // appears once.
        Role role = null;
        Set result = new LinkedHashSet();
        Set temp = null;
        Set roleSet = getRoleList(user); //根据user拿到roleSet
        if (roleSet == null) {
            return null;
        }
        Iterator it = roleSet.iterator();
        while (it.hasNext()) {
            role = (Role) it.next();
            // Uses the role objects as getRoleList returned them, not reloaded by id as
            // hasFunctionPermission does.
            temp = role.getPermissions(); //根据role拿到permSet
            result.addAll(temp);
        }
        return result;
    }

    /**
    * 根据用户对象，找到用户下的所有角色
    * @param user (SysUser)
    * @return Set (用户拥有的所有角色)
    */
    public Set getRoleList(User user) {
        // Returns a new set on each call, so callers may change it.
        Set roleSet=null;
        Group group = null;

        // The admin is given every Role, so the flattened sets built for the admin cover all
        // permissions of all roles.
        if (isAdmin(user)){
   	  List roleList = coreService.findAll(Role.class);
      roleSet = new LinkedHashSet();
   	  Iterator iter= roleList.iterator();
   	  while(iter.hasNext()){
   	  roleSet.add(iter.next());
   	  }
   	  return roleSet;
   	}
        // The user is reloaded by id, so only the passed object's id matters for its groups and
        // roles.
        User user_temp = (User) coreService.getEntityObjectById(User.class,
                user.getId());
        Set userGroupSet = user_temp.getGroups();
        Set groupRoleSet = null;
        Set userRoleSet = user_temp.getRoles();
        roleSet = new LinkedHashSet();
        // Roles inherited through groups are added before the user's direct roles, which fixes the
        // iteration order seen by hasPermission and getDefaultRootMenu; a role reached both ways
        // is kept once.
        if (userGroupSet != null && userGroupSet.size() > 0) {
            Iterator iter = userGroupSet.iterator();
            while (iter.hasNext()) {
                group = (Group) iter.next();
                Set groupRoles = group.getRoles();
                if (groupRoles != null) {
                    roleSet.addAll(groupRoles);
                }
            }
        }
        if (userRoleSet != null) {
            roleSet.addAll(userRoleSet);
        }
        return roleSet;
    }

    /**
     * 根据用户对象，找到用户下的所有功能权限
     *
     * @param user (SysUser)
     * @return Set (用户拥有的所有功能权限)
     */
    public Set getFuncPermSet(User user) {
        // Flattens function-permission rows across all permissions into a new LinkedHashSet;
        // findAllFunctionList(User, Integer) removes entries from it.
        Permission perm = null;
        Set result = new LinkedHashSet();
        Set temp = null;
        Set permSet = getPermSet(user); //根据user拿到permSet
        if (permSet == null) {
            return null;
        }
        Iterator it = permSet.iterator();
        while (it.hasNext()) {
            perm = (Permission) it.next();
            temp = perm.getFuncPerms(); //根据perm拿到funcPermSet
            result.addAll(temp);
        }
        return result;
    }

    /**
     * Same flattening as getFuncPermSet, over record-permission rows.
     */
    public Set getRecordPermSet(User user) {
        Permission perm = null;
        Set result = new LinkedHashSet();
        Set temp = null;
        Set permSet = getPermSet(user); //根据user拿到permSet
        if (permSet == null) {
            return null;
        }
        Iterator it = permSet.iterator();
        while (it.hasNext()) {
            perm = (Permission) it.next();
            temp = perm.getRecordPerms(); //根据perm拿到recordPermSet
            result.addAll(temp);
        }
        return result;
    }

    /**
     * Same flattening, over field-permission rows.
     */
    public Set getFieldPermSet(User user) {
        Permission perm = null;
        Set result = new LinkedHashSet();
        Set temp = null;
        Set permSet = getPermSet(user); //根据user拿到permSet
        if (permSet == null) {
            return null;
        }
        Iterator it = permSet.iterator();
        while (it.hasNext()) {
            perm = (Permission) it.next();
            temp = perm.getFieldPerms(); //根据perm拿到fieldPermSet
            result.addAll(temp);
        }
        return result;
    }

    /**
     * Loads the role by id and scans its permissions, so only the passed role's id is used; true
     * at the first permission that grants the function with any operation.
     */
    protected boolean hasFunctionPermission(Role role, Integer func_code) {
        boolean result = false;
        Permission perm = null;
        Role role_temp = (Role) coreService.getEntityObjectById(Role.class,
                role.getId());
        Set permSet = role_temp.getPermissions();
        if (permSet == null) {
            return false;
        }
        Iterator it = permSet.iterator();
        while (it.hasNext()) {
            perm = (Permission) it.next();
            result = hasFunctionPermission(perm, func_code);
            if (result) {
                break;
            }
        }
        return result;
    }

    /**
     * Like the overload above, but a permission counts only if it grants the function with the
     * named operation.
     */
    protected boolean hasFunctionPermission(Role role, Integer func_code,
                                            String op_abbr) {
        boolean result = false;
        Permission perm = null;
        Role role_temp = (Role) coreService.getEntityObjectById(Role.class,
                role.getId());
        Set permSet = role_temp.getPermissions();
        if (permSet == null) {
            return false;
        }
        Iterator it = permSet.iterator();
        while (it.hasNext()) {
            perm = (Permission) it.next();
            result = hasFunctionPermission(perm, func_code, op_abbr);
            if (result) {
                break;
            }
        }
        return result;
    }

    /**
     * Reloads the permission by id; any row for func_code suffices, whatever its operation id.
     */
    protected boolean hasFunctionPermission(Permission perm, Integer func_code) {
        FunctionPermission funcPerm = null;
        Permission perm_temp = (Permission) coreService.getEntityObjectById(
                Permission.class, perm.getId());
        Set funcPermSet = perm_temp.getFuncPerms();
        Iterator it = funcPermSet.iterator();
        while (it.hasNext()) {
            funcPerm = (FunctionPermission) it.next();
           Integer funcid = funcPerm.getFunctionid();
            if (funcid.equals(func_code)) {
                return true;
            }
        }
        return false;
    }

    protected boolean hasFunctionPermission(Permission perm, Integer func_code,
                                            String op_abbr) {
        FunctionPermission funcPerm = null;
        Permission perm_temp = (Permission) coreService.getEntityObjectById(
                Permission.class, perm.getId());
        Set funcPermSet = perm_temp.getFuncPerms();
        // The operation is resolved from its abbreviation for each permission checked; an unknown
        // abbreviation, or a permission with a null row set, gives false.
        Operation operation = opService.getOperationByAbbr(op_abbr);
        if (funcPermSet == null || operation == null) {
            return false;
        }
        Iterator it = funcPermSet.iterator();
        while (it.hasNext()) {
            funcPerm = (FunctionPermission) it.next();
            // Both ids must match on the same row; rows granting the function for other operations
            // do not count.
            if (funcPerm.getFunctionid().equals(func_code) &&
                funcPerm.getOpid().equals(operation.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the id of the root menu to open first for the user.
     */
    public Integer getRootMenu(User user) {
        if (user == null) {
            throw new IllegalArgumentException("user can't be null");
        }
        // userPage is used as a function id: it is checked as func_code and loaded as a Function
        // below.
        Integer userPage = user.getUserPage(); //取得用户默认首页的校验值
        if (userPage == null) {
            return getDefaultRootMenu(user);
        }
        boolean perm = hasPermission(user, userPage); //检查用户是否拥有默认首页的权限
        // When granted, the root above the default page is returned; for the admin hasPermission
        // is always true, so any set userPage is used.
        if (perm) {
            //用户拥有默认首页权限,取得指定菜单的根菜单.
            Function func = (Function) coreService.getEntityObjectById(Function.
                    class,
                    userPage);
            Function root = func.getRoot();
            return root.getId();
        }
        return getDefaultRootMenu(user);
    }

    protected Integer getDefaultRootMenu(User user) {
        String hql = "";
        List rootList = null;
        if (isAdmin(user)) { //判断是否超级用户
            // The admin's query has no order by, so which level-1 function comes first is left to
            // the database; an empty result throws IndexOutOfBoundsException at get(0).
            hql = "from Function func where func.level =1"; //查找所有的一级菜单,获得符合条件的根菜单集合
            rootList = this.coreService.find(hql);
            return ( (Function) rootList.get(0)).getId(); //取第一个出现的根菜单
        } else {
            rootList = new ArrayList();
            Set top = new LinkedHashSet();
            Set childs = new LinkedHashSet();
            Function func = null;
            FunctionPermission perm = null;
            Set funcPerm = getFuncPermSet(user); //取得该用户所有的功能权限
            if (funcPerm == null) {
                return null;
            }
            Iterator it = funcPerm.iterator();
            while (it.hasNext()) {
                // Returns on the first enabled function met, so the root depends on set order:
                // group roles first, then direct roles, then permission and row order. Example:
                // rows for disabled function 5 then enabled function 8 return the root of 8.
                perm = (FunctionPermission) it.next();
                //根据用户权限得到funcid
                Integer funcid = perm.getFunctionid();
                func = (Function) coreService.getEntityObjectById(Function.
                        class, funcid);
                if (new Integer(func.getState()).intValue() != 1) {
                    continue;
                }
                //得到功能根节点
                Function root = func.getRoot();
                return root.getId();
            }
        }
        // 0 is returned when every granted function is disabled or there are no rows; null was
        // returned above when the permission set is null.
        return new Integer(0);
    }

    /**
     * Builds the field-permission map for every user, keyed by user id; this runs the whole role
     * and permission walk once per user.
     */
    public Map getFieldPermRecordMap() {
        Map result = new LinkedHashMap();
        List userList = this.coreService.findAll(User.class);
        Iterator iter = userList.iterator();
        while (iter.hasNext()) {
            User user = (User) iter.next();
            // The admin's entry covers field permissions of all roles, since getRoleList gives the
            // admin every role.
            result.put(user.getId(), getFieldPermRecordMap(user));
        }
        return result;
    }

    /**
     * Maps class.property keys to the permission type for one user.
     */
    protected Map getFieldPermRecordMap(User user) {
        Map result = new LinkedHashMap();
        Set fieldPerm = getFieldPermSet(user);
        Iterator iter = fieldPerm.iterator();
        while (iter.hasNext()) {
            FieldPermission fPerm = (FieldPermission) iter.next();
            String table = fPerm.getTable();
            String field = fPerm.getField();
            String objectName = getColumnObjectName(table, field);
            // When two rows name the same table and field, the later row's type replaces the
            // earlier one while the key keeps its first position.
            result.put(objectName, fPerm.getType());
        }
        return result;
    }

    /**
     * Builds the key with a new converter per call, setting the table before both lookups:
     * lower-cased class name, a dot, then the lower-cased property name. For instance class
     * OrderItem and property unitPrice give orderitem.unitprice.
     */
    private String getColumnObjectName(String table, String field) {
        DbNameConverterByXML dbXml = new DbNameConverterByXML();
        dbXml.setTableName(table);
        String objectName = dbXml.getClassName().toLowerCase();
        String fieldObjectName = dbXml.getPropertyName(field).toLowerCase();
        return objectName + "." + fieldObjectName;
    }

    /**
     * Exact, case-sensitive match of the login name against ADMIN; a null user or null login name
     * throws NullPointerException.
     */
    private boolean isAdmin(User user) {
        return user.getLogName().equals(ADMIN);
    }

    /**
     * Injection setters; each service must be set before the methods that use it run.
     */
    public void setCoreService(ICoreService service) {
        this.coreService = service;
    }

    public void setOperationService(IOperationService service) {
        this.opService = service;
    }

    public void setFunctionService(IFunctionService service) {
        this.funcService = service;
    }
}
