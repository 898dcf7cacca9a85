/*
 * Manages record-level rules attached to a permission, where each RecordPermission pairs a table
 * name with a rule string. view pages the rules of the permission in permId, save adds one rule to
 * it, and delete removes the ids chosen in the form. getAllTable and getAllField supply the table
 * and field choices. permId, permTableName, rule and selectRecordPerm are request inputs that must
 * be set before the matching action method runs.
 */
package com.ralralia.user.webwork.action;

import com.ralralia.core.util.DbNameConverterByXML;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.core.webwork.action.ProtectedListAction;
import com.ralralia.system.domain.MappingTable;
import com.ralralia.user.domain.Permission;
import com.ralralia.user.domain.RecordPermission;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p> Title: RecordPermAction.java </p>
 * <p> Description: 记录权限设置相关操作类 </p>
 */
public class RecordPermAction extends ProtectedListAction
{
	private static final Log log = LogFactory.getLog(RecordPermAction.class);
	private static final String TABLE_NAME = "u_recordpermission";
	private Permission perm;
	private Integer permId;
	private PaginationSupport recordPermList;
	private List selectRecordPerm;
	/**
	 * Starts empty so getAllField can test it without a null check; setPermTableName replaces it.
	 */
	private String tableName = "";
	private String rule;

	public RecordPermAction()
	{
	}

	public void setPermId(Integer permId)
	{
		this.permId = permId;
	}

	public Integer getPermId()
	{
		return permId;
	}

	public String getTableName()
	{
		return TABLE_NAME;
	}

	/**
	 * 得到类型为RecordPermission的实体类
	 * @return
	 */
	public Class getPersistentClass()
	{
		return RecordPermission.class;
	}

	public PaginationSupport getInitResult()
	{
		// Default page for the list base class: every RecordPermission regardless of permission,
		// paged by the current page number.
		return coreService.findAll(getPersistentClass(), getPageNum());
	}

	/**
	 * 查看指定的权限的已有记录设置，并形成分页列表
	 * @return
	 */
	public String view()
	{
		try
		{
			// Keeps only the rules whose permission id equals permId, then wraps the page with the
			// table and class name for the view.
			String queryString = " from RecordPermission rp where rp.perm.id=" + permId;
			recordPermList = coreService.find(queryString, this.getPageNum());
			this.wrapResult(TABLE_NAME, recordPermList, RecordPermission.class.getName());
			return SUCCESS;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return ERROR;
		}
	}

	/**
	 * 保存当前的记录权限设置，并更新指定权限
	 * @return
	 */
	public String save()
	{
		try
		{
			// Both sides of the link are set before saving: the rule joins the permission's
			// collection and gets the permission as its owner. Only the rule is passed to save.
			perm = (Permission) coreService.getEntityObjectById(Permission.class, permId);
			RecordPermission recordPerm = new RecordPermission();
			recordPerm.setTable(tableName);
			recordPerm.setRule(rule);
			perm.addRecordPerm(recordPerm);
			recordPerm.setPerm(perm);
			coreService.save(recordPerm);
			return SUCCESS;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return ERROR;
		}
	}

	/**
	 * 删除列表中已选择的记录权限对象
	 * @return
	 */
	public String delete()
	{
		try
		{
			List deleteList = new ArrayList();
			// The form sends ids as strings; each is parsed and loaded, and one batchRemove call
			// deletes them all. An empty selection returns SUCCESS without touching the store. A
			// non-numeric id, or no selection at all, ends in the catch and returns ERROR.
			if (selectRecordPerm.size() > 0)
			{
				for (Iterator iter = selectRecordPerm.iterator(); iter.hasNext();)
				{
					Integer recordPermId = Integer.valueOf((String) iter.next());
					RecordPermission recordPerm = (RecordPermission) coreService.getEntityObjectById(
							RecordPermission.class, recordPermId);
					deleteList.add(recordPerm);
				}
				coreService.batchRemove(deleteList);
				return SUCCESS;
			}
			else
			{
				return SUCCESS;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return ERROR;
		}
	}

	/**
	 * 设置已选记录权限设置列表
	 * @param permList
	 */
	public void setSelectRecordPerm(List permList)
	{
		this.selectRecordPerm = permList;
	}

	/**
	 * 得到权限旗下的记录权限设置列表
	 * @return
	 */
	public PaginationSupport getRecordPermList()
	{
		return recordPermList;
	}

	/**
	 * 返回当前选择的表名称
	 * @return
	 */
	public String getPermTableName()
	{
		return tableName;
	}

	/**
	 * 设置当前选择的表名称
	 * @param tablename
	 */
	public void setPermTableName(String tablename)
	{
		this.tableName = tablename;
	}

	/**
	 * 返回当前数据约束规则
	 * @return
	 */
	public String getRule()
	{
		return rule;
	}

	/**
	 * 设置当前数据约束规则
	 * @param rule
	 */
	public void setRule(String rule)
	{
		this.rule = rule;
	}

	/**
	 * 得到所有的表名称
	 * @return
	 */
	public Map getAllTable()
	{
		// Maps each mapped table's name to its display name, in the order the dictionary service
		// returns them.
		List tableList = dictService.findAll(MappingTable.class);
		Iterator iter = tableList.iterator();
		Map tableMap = new LinkedHashMap();
		while (iter.hasNext())
		{
			MappingTable table = (MappingTable) iter.next();
			tableMap.put(table.getName(), table.getShowName());
		}
		return tableMap;
	}

	public Map getAllField()
	{
		// Returns an empty map while no table is chosen. Otherwise the XML converter is pointed at
		// the chosen table and its property mapping is returned as is.
		if (tableName.equalsIgnoreCase(""))
		{
			return new LinkedHashMap();
		}
		DbNameConverterByXML reader = new DbNameConverterByXML();
		reader.setTableName(tableName);
		Map fieldMap = reader.getPropertyMapping();
		return fieldMap;
	}

}
