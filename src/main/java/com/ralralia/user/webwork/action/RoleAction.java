/*
 * Saves, updates and deletes roles and manages a role's permissions and users. The form sends
 * permission and user ids as strings in selectPermission and selectUser, and private helpers turn
 * them into sets of loaded entities. getAllPermission, getAllUser and the getAllCutsom lists
 * supply the choices and the current selections as id strings for the view. The role itself is the
 * base class entity, reached through getRole.
 */
package com.ralralia.user.webwork.action;

import com.opensymphony.xwork.ActionContext;
import com.ralralia.core.webwork.action.ProtectedDetailAction;
import com.ralralia.user.domain.Org;
import com.ralralia.user.domain.Permission;
import com.ralralia.user.domain.Role;
import com.ralralia.user.domain.User;
import com.ralralia.user.service.IRoleService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p> Title: RoleAction.java </p>
 * <p> Description: 角色操作类实现 </p>
 */
public class RoleAction extends ProtectedDetailAction
{
	private static final Log log = LogFactory.getLog(RoleAction.class);
	private List selectPermission;
	private List selectUser;
	private Integer orgId;
	private IRoleService roleService;

	public String save()
	{
		try
		{
			User currentUser = (User) ActionContext.getContext().getSession().get("_USER_LOGIN_");
			Set permSet = getSelectPermission();
			// With no permission ids submitted, the helper returns null and the role is saved with
			// a null permission set.
			this.getRole().setPermissions(permSet);
			// A new role is linked to parent id 0 through a Role object with no other fields set.
			Role parent = new Role();
			parent.setId(new Integer(0));
			this.getRole().setParent(parent);
			// The organisation is optional; without orgId the role keeps whatever org was bound.
			if (orgId != null)
			{
				Org org = (Org) coreService.getEntityObjectById(Org.class, orgId);
				this.getRole().setOrg(org);
			}
			coreService.save(this.getRole());
			return SUCCESS;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return ERROR;
		}
	}

	/**
	 * 更新角色
	 */
	public String update()
	{
		try
		{
			// The submitted ids replace the whole permission set, and an absent selection replaces
			// it with null.
			Set permSet = getSelectPermission();
			this.getRole().setPermissions(permSet);
			coreService.update(this.getRole());
			return SUCCESS;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return ERROR;
		}
	}

	public String addUser() throws Exception
	{
		// Membership is rebuilt in two passes. The first removes the role from each current
		// member, reloaded from the store and then updated; the second adds it to each selected
		// user. If no user ids were submitted, the second pass is skipped and the role ends with
		// no users.
		Set oldUser = this.getRole().getUsers();
		Iterator iter1 = oldUser.iterator();
		while (iter1.hasNext())
		{
			User user = (User) iter1.next();
			User dataUser = (User) coreService.getEntityObjectById(User.class, user.getId());
			dataUser.getRoles().remove(this.getRole());
			coreService.update(dataUser);
		}
		Set userSet = addSelectUser();
		if (userSet == null) return SUCCESS;
		Iterator iter = userSet.iterator();
		while (iter.hasNext())
		{
			User temp = (User) iter.next();
			temp.addRole(this.getRole());
			coreService.update(temp);
		}
		return SUCCESS;
	}

	public String delete()
	{
		boolean result = true;
		super.setOpName("delete");
		try
		{
			if (getRole() != null)
			{
				result = roleService.removeRole(getRole());
			}
			else
			{
				List deleteList = getDeleteObjectList();
				if (deleteList != null)
				{
					result = roleService.batchRemoveRole(deleteList);
				}
			}
			// A false from the role service maps to ERROR. With neither a bound role nor a delete
			// list, SUCCESS is returned without removing anything.
			return result ? SUCCESS : ERROR;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return ERROR;
		}
	}

	public Map getAllUser()
	{
		Map result = new LinkedHashMap();
		List objectList = null;
		// An orgId of null or 0 lists all users, and any other value limits the choices to that
		// organisation. Keys are user ids as strings and values are names, in query order.
		if (orgId != null && orgId.intValue() != 0)
		{
			String hql = " from User user where user.org.id =" + orgId;
			objectList = coreService.find(hql);
		}
		else
		{
			objectList = coreService.findAll(User.class);
		}
		if (objectList != null)
		{
			for (Iterator iter = objectList.iterator(); iter.hasNext();)
			{
				User object = (User) iter.next();
				result.put(String.valueOf(object.getId()), object.getName());
			}
			return result;
		}
		else
		{
			return result;
		}
	}

	private Set addSelectUser()
	{
		// Returns null rather than an empty set when selectUser was never set, which addUser
		// treats as no users to add.
		Set userSet = null;
		if (selectUser != null)
		{
			Iterator iter = selectUser.iterator();
			userSet = new HashSet();
			while (iter.hasNext())
			{
				Integer userId = Integer.valueOf((String) iter.next());
				User user = (User) coreService.getEntityObjectById(User.class, userId);
				userSet.add(user);
			}
			return userSet;
		}
		else
		{
			return userSet;
		}
	}

	/**
	 * Gives the role's current user ids in the same string form as the keys of getAllUser.
	 */
	public List getAllCutsomUser()
	{
		List result = new ArrayList();
		Set users = this.getRole().getUsers();
		if (users != null)
		{
			for (Iterator iter = users.iterator(); iter.hasNext();)
			{
				result.add(String.valueOf(((User) iter.next()).getId()));
			}
			return result;
		}
		else
		{
			return result;
		}
	}

	private Set getSelectPermission()
	{
		// A LinkedHashSet keeps the permissions in the order their ids were submitted.
		Set permSet = null;
		if (selectPermission != null)
		{
			Iterator iter = selectPermission.iterator();
			permSet = new LinkedHashSet();
			while (iter.hasNext())
			{
				Integer permId = Integer.valueOf((String) iter.next());
				Permission perm = (Permission) coreService.getEntityObjectById(Permission.class, permId);
				permSet.add(perm);
			}
			return permSet;
		}
		else
		{
			return permSet;
		}
	}

	public Map getAllPermission()
	{
		Map result = new LinkedHashMap();
		List objectList = coreService.findAll(Permission.class);
		if (objectList != null)
		{
			for (Iterator iter = objectList.iterator(); iter.hasNext();)
			{
				Permission object = (Permission) iter.next();
				result.put(String.valueOf(object.getId()), object.getName());
			}
			return result;
		}
		else
		{
			return result;
		}
	}

	public List getAllCutsomPermission()
	{
		List result = new ArrayList();
		Set perms = this.getRole().getPermissions();
		if (perms != null)
		{
			for (Iterator iter = perms.iterator(); iter.hasNext();)
			{
				result.add(String.valueOf(((Permission) iter.next()).getId()));
			}
			return result;
		}
		else
		{
			return result;
		}
	}

	public void setSelectPermission(List selectPermission)
	{
		this.selectPermission = selectPermission;
	}

	public void setSelectUser(List selectUser)
	{
		this.selectUser = selectUser;
	}

	public Role getRole()
	{
		return (Role) this.getEntity();
	}

	public void setRole(Role role)
	{
		this.setEntity(role);
	}

	/**
	 * @param orgId The orgId to set.
	 */
	public void setOrgId(Integer orgId)
	{
		this.orgId = orgId;
	}

	/**
	 * @return Returns the orgId.
	 */
	public Integer getOrgId()
	{
		return orgId;
	}

	public Class getPersistentClass()
	{
		return Role.class;
	}

	public IRoleService getRoleService()
	{
		return roleService;
	}

	public void setRoleService(IRoleService service)
	{
		this.roleService = service;
	}

}
