/*
 * Deletes permissions and reports the outcome as a result code. The permission bound through
 * setPerm is removed on its own; otherwise the base class's delete list is removed as a batch.
 * getPerm and setPerm cast and forward to the entity held by ProtectedDetailAction.
 */
package com.ralralia.user.webwork.action;

import com.ralralia.core.webwork.action.ProtectedDetailAction;
import com.ralralia.user.domain.Permission;
import com.ralralia.user.service.IPermissionService;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PermissionAction extends ProtectedDetailAction
{
	private static final Log log = LogFactory.getLog(PermissionAction.class);
	private IPermissionService permissionService;

	public Permission getPerm()
	{
		return (Permission) this.getEntity();
	}

	public void setPerm(Permission perm)
	{
		this.setEntity(perm);
	}

	public Class getPersistentClass()
	{
		return Permission.class;
	}

	public String delete()
	{
		boolean result = true;
		super.setOpName("delete");
		try
		{
			if (getPerm() != null)
			{
				result = permissionService.removePermission(getPerm());
			}
			else
			{
				List deleteList = getDeleteObjectList();
				if (deleteList != null)
				{
					result = permissionService.batchRemovePermission(deleteList);
				}
			}
			// With no bound permission and a null delete list, nothing is removed and SUCCESS is
			// returned. A service returning false yields ERROR, the same code as a thrown
			// exception.
			return result ? SUCCESS : ERROR;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return ERROR;
		}
	}

	public IPermissionService getPermissionService()
	{
		return permissionService;
	}

	public void setPermissionService(IPermissionService service)
	{
		this.permissionService = service;
	}

}
