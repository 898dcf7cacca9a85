/*
 * Deletes operations and reports the outcome as a result code. The single entity bound through
 * setOp is removed if present; otherwise the batch comes from the base class's delete list. getOp
 * and setOp only cast and forward to the entity held by ProtectedDetailAction.
 */
package com.ralralia.user.webwork.action;

import com.ralralia.core.webwork.action.ProtectedDetailAction;
import com.ralralia.user.domain.Operation;
import com.ralralia.user.service.IOperationService;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OperationAction extends ProtectedDetailAction
{
	private static final Log log = LogFactory.getLog(OperationAction.class);
	private IOperationService operationService;

	public Class getPersistentClass()
	{
		return Operation.class;
	}

	public Operation getOp()
	{
		return (Operation) this.getEntity();
	}

	public void setOp(Operation op)
	{
		this.setEntity(op);
	}

	public String delete()
	{
		boolean result = true;
		super.setOpName("delete");
		try
		{
			// A bound entity takes priority, and the delete list is consulted only when no single
			// operation was bound.
			if (getOp() != null)
			{
				result = operationService.removeOperation(getOp());
			}
			else
			{
				List deleteList = getDeleteObjectList();
				if (deleteList != null)
				{
					result = operationService.batchRemoveOperation(deleteList);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return ERROR;
		}
		// A false from the service yields INPUT rather than ERROR; with neither an entity nor a
		// delete list, result stays true and SUCCESS is returned.
		if (result)
			return SUCCESS;
		else
			return INPUT;
	}

	public IOperationService getOperationService()
	{
		return operationService;
	}

	public void setOperationService(IOperationService service)
	{
		this.operationService = service;
	}

}
