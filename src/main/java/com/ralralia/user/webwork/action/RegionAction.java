/*
 * Creates, updates, deletes and lists regions arranged as a parent-child tree. Setting regionId
 * loads the region at once through the region service, so that service must be injected before
 * request parameters are applied; the region can also be bound directly through setRegion. save
 * attaches the region to the parent in parentId, list loads the children of parentId, and delete
 * removes either the bound region or the base delete list.
 */
package com.ralralia.user.webwork.action;

import com.ralralia.core.webwork.action.ProtectedDetailAction;
import com.ralralia.user.domain.Region;
import com.ralralia.user.service.IRegionService;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p> Title: RegionAction.java </p>
 * <p> Description: the action implements for region entity </p>
 */
public class RegionAction extends ProtectedDetailAction
{
	private static final Log log = LogFactory.getLog(RegionAction.class);
	private IRegionService regionService;
	/**
	 * Defaults to 0, which save handles without a lookup.
	 */
	private Integer parentId = new Integer(0);
	private Integer regionId;
	private Region region;
	private List regionList;

	/**
	 * @return Returns the parentId.
	 */
	public Integer getParentId()
	{
		return parentId;
	}

	/**
	 * @param parentId
	 *            The parentId to set.
	 */
	public void setParentId(Integer parentId)
	{
		this.parentId = parentId;
	}

	/**
	 * @param regionId
	 *            the regionId to set
	 */
	public void setRegionId(Integer regionId)
	{
		this.regionId = regionId;
		// Loading inside the setter makes the region ready before any action method runs. The
		// order in which the framework calls setRegionId and setRegion decides which region is
		// kept.
		region = (Region) regionService.getEntityObjectById(regionId);
	}

	/**
	 * @return the regionId
	 */
	public Integer getRegionId()
	{
		return regionId;
	}

	/**
	 * @return the region
	 */
	public Region getRegion()
	{
		return region;
	}

	/**
	 * @param region
	 *            the region to set
	 */
	public void setRegion(Region region)
	{
		this.region = region;
	}

	/**
	 * @param regionList
	 *            The regionList to set.
	 */
	public void setRegionList(List regionList)
	{
		this.regionList = regionList;
	}

	/**
	 * @return Returns the regionList.
	 */
	public List getRegionList()
	{
		return regionList;
	}

	/**
	 * 保存区域实体bean
	 */
	public String save()
	{
		super.setOpName("create");
		try
		{
			Region parent;
			// For parent id 0 no lookup is made. A new Region carrying only id 0 is used as the
			// parent, so the child is linked to that id without loading a stored row.
			if (parentId.equals(new Integer(0)))
			{
				parent = new Region();
				parent.setId(parentId);
			}
			else
				parent = (Region) regionService.getEntityObjectById(parentId);
			parent.addChildRegion(this.getRegion());
			regionService.saveRegion(getRegion());
			// After saving, the region's id is copied into regionId, where getRegionId exposes it.
			regionId = getRegion().getId();
			return SUCCESS;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return ERROR;
		}
	}

	/**
	 * 更新区域实体bean
	 */
	public String update()
	{
		try
		{
			super.setOpName("update");
			coreService.update(region);
			return SUCCESS;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return ERROR;
		}
	}

	public String delete()
	{
		super.setOpName("delete");
		try
		{
			if (region != null)
			{
				regionService.remove(region);
			}
			else
			{
				List deleteList = getDeleteObjectList();
				if (deleteList != null)
				{
					regionService.batchRemove(deleteList);
				}
			}
			return SUCCESS;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return ERROR;
		}
	}

	/**
	 * 获得下级区域列表
	 * @return String
	 */
	public String list() throws Exception
	{
		regionList = regionService.getChildRegionList(parentId);
		return SUCCESS;
	}

	public IRegionService getRegionService()
	{
		return regionService;
	}

	public void setRegionService(IRegionService service)
	{
		this.regionService = service;
	}

	public Class getPersistentClass()
	{
		return Region.class;
	}
}
