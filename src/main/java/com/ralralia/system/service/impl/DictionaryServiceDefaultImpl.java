/*
 * Looks up dictionaries and their items through the query helpers inherited from CoreServiceImpl:
 * by named query, by HQL built from a dictionary id and parent item id, or by HQL against another
 * mapped class. Items form a tree through their parent link, and parent id 0 marks a top-level
 * item. getDictExpList walks that tree depth-first into a flat list of DictExp nodes and cuts the
 * list into DictRow rows at each leaf. It then attaches business objects to the rows by reading a
 * dictionary-id property from each object by reflection.
 */
package com.ralralia.system.service.impl;

import com.ralralia.core.service.impl.CoreServiceImpl;
import com.ralralia.core.util.DbNameConverterByXML;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.system.domain.DictExp;
import com.ralralia.system.domain.DictItem;
import com.ralralia.system.domain.DictRow;
import com.ralralia.system.domain.Dictionary;
import com.ralralia.system.service.IDictionaryService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class DictionaryServiceDefaultImpl extends CoreServiceImpl implements
		IDictionaryService {

	public DictionaryServiceDefaultImpl() {
		super();
	}

	public Class getPersistentClass() {
		return Dictionary.class;
	}

	/**
	 * Returns the dictionary only when the named query finds exactly one match; zero or several
	 * matches both give null.
	 */
	public Dictionary getDictByAbbr(String abbr) {
		Dictionary dict = null;
		List dictList = this.findByNamedQuery("getDictByAbbr", abbr);
		if (dictList != null && dictList.size() == 1) {
			dict = (Dictionary) dictList.get(0);
		}
		return dict;
	}

	public DictItem getDictItem(Integer dictId, String value) {

		// dictId is concatenated into the HQL while value is bound as the positional parameter;
		// only the first match is returned, or null when none.
		String hql = " from DictItem dictItem where dictItem.dict.id=" + dictId;

		hql += " and dictItem.value=?";
		List result = find(hql, value);
		if (result != null && result.size() > 0)
			return (DictItem) result.get(0);
		else
			return null;
	}

	public List getDictItemsByNewTable(String className, String parentField,
			String keyColumn, String parentId) {
		// Builds "from <className> dictItem where dictItem.<parentField>.<keyColumn>=<parentId>";
		// for example parentField "parent", keyColumn "id" and parentId "5" give "where
		// dictItem.parent.id=5".
		String hql = "from " + className + " dictItem where dictItem."
				+ parentField + "." + keyColumn + "=" + parentId;

		return find(hql);
	}

	public PaginationSupport getDictItemsByNewTable(String className,
			String parentField, String keyColumn, String parentId, int pageNum) {
		String hql = "from " + className + " dictItem where dictItem."
				+ parentField + "." + keyColumn + "=" + parentId;

		// Same HQL as the list variant, handed with pageNum to the inherited paged find.
		return find(hql, pageNum);
	}

	/**
	 * 取字典内容
	 * 
	 * @param dictId
	 * @param parentId
	 * @return list
	 */
	public List getDictItems(Integer dictId, Integer parentId, String fliterCond) {
		Dictionary dict = (Dictionary) getEntityObjectById(dictId);
		String hql = "";
		// A null or zero parentId selects top-level items, whose parent id is 0.
		if (parentId != null && parentId.intValue() != 0) {
			hql = "from DictItem dictItem where dictItem.dict.id='" + dictId
					+ "' and dictItem.parent.id=" + parentId;

		} else {
			hql = "from DictItem dictItem where dictItem.dict.id='" + dictId
					+ "' and dictItem.parent.id=0";

		}

		// fliterCond is appended verbatim after the where clause, so it must begin with a
		// connective such as "and"; an empty string is ignored.
		if (fliterCond != null && !fliterCond.equalsIgnoreCase("")) {
			hql += " " + fliterCond;
		}
		// Ordering is appended last so it follows any filter text.
		hql += "  order by dictItem.seq";
		List list = find(hql);
		return list;

	}

	/**
	 * 取字典内容
	 * 
	 * @param dictId
	 * @param parentId
	 * @return list
	 */
	public PaginationSupport getDictItems(Integer dictId, Integer parentId,
			int pageNum) {
		Dictionary dict = (Dictionary) getEntityObjectById(dictId);
		PaginationSupport list;
		// A dictionary without a table name keeps its items in DictItem. Otherwise
		// DbNameConverterByXML turns the table name into a mapped class name, and that class is
		// queried by its parent link alone. Pages are ordered by id, while the list variant orders
		// by seq.
		if (dict.getTableName() == null
				|| dict.getTableName().equalsIgnoreCase("")) {
			if (parentId != null && parentId.intValue() != 0) {
				list = find("from DictItem dictItem where dictItem.dict.id='"
						+ dictId + "' and dictItem.parent.id=" + parentId
						+ " order by dictItem.id", pageNum);
			} else {
				list = find("from DictItem dictItem where dictItem.dict.id='"
						+ dictId
						+ "' and dictItem.parent.id=0 order by dictItem.id",
						pageNum);
			}
		} else {
			DbNameConverterByXML xmlcfg = new DbNameConverterByXML();

			xmlcfg.setTableName(dict.getTableName());
			String className = xmlcfg.getClassName();

			if (parentId != null && parentId.intValue() != 0) {
				list = find("from " + className
						+ " dictItem where dictItem.parent.id=" + parentId
						+ " order by dictItem.id", pageNum);
			} else {
				list = find("from " + className
						+ " dictItem where dictItem.parent.id=0"
						+ " order by dictItem.id", pageNum);
			}
		}
		return list;
	}

	/**
	 * Dictionary表中存的是树形结构数据，有时需要展平，来取得满足一定条件的,满足地点节点，比如地点信息 , 这里得到初步的(初级的)展平列表
	 * 
	 * @param exps
	 * @param item
	 * @param level
	 * @return 节点下所管辖的总叶节点(即行)数目
	 */
	private int initDictExpList(List exps, DictItem item, int level) {
		// Each node is added before its children, so the list is in preorder. A leaf counts 1 row
		// and an inner node counts the sum of its children's rows. Example: root R with leaf A and
		// inner B, where B has leaves B1 and B2, gives [R, A, B, B1, B2], with B counting 2 and R
		// counting 3. Sibling order is the iteration order of the child Set.
		DictExp exp = new DictExp(item, level);
		exps.add(exp);

		Set itemset = item.getChilds();
		if (itemset == null || itemset.size() == 0) {
			exp.setRowCount(1);
			exp.setLeaf(true);
		} else {
			Object[] children = itemset.toArray();
			for (int i = 0; i < children.length; i++) {
				exp
						.setRowCount(exp.getRowCount()
								+ initDictExpList(exps, (DictItem) children[i],
										level + 1));
			}
		}

		return exp.getRowCount();
	}

	/**
	 * 由某个字典要素的业务对象到部前编号之间的关联关系确定的数据实体清单valueList
	 * ，及筛选要素的业务对象（如告警业务对象）中对应字典的属性的字段名dictIdName
	 * ，取得初步展平后的字典选项列表(初级的，未三级合并之前的)，满足一定条件的地点列表的尚未结合valueList的初步展平列表
	 * 
	 * @param dictAbbr
	 *            字典描述，比如Dictionary.DICTABBR_LOCATION
	 * @param valueList
	 *            业务数据
	 * @param dictIdName
	 *            字典属性的字段名
	 * @return 展平后的字典选项列表，满足一定条件的地点列表
	 */
	public List getDictExpList(String dictAbbr, List valueList, String dictIdName) {

		// 先建树
		Dictionary dictionary = getDictByAbbr(dictAbbr);
		// dictAbbr must name exactly one dictionary, because getDictByAbbr returns null otherwise
		// and its item set is read directly.
		Object[] objectitems = dictionary.getItemSet().toArray();
		DictItem[] items = new DictItem[objectitems.length];
		for (int i = 0; i < items.length; i++) {
			items[i] = (DictItem) objectitems[i];
		}

		List expList = new LinkedList();
		for (int i = 0; i < items.length; i++) {
			// Items with no parent, a parent without id, or parent id 0 are roots; each root
			// starts a walk at level 0.
			if ((items[i].getParent() == null)
					|| (items[i].getParent().getId() == null)
					|| (items[i].getParent().getId().intValue() == 0)) {
				initDictExpList(expList, items[i], 0);
			}
		}

		DictExp[] exps = new DictExp[expList.size()];
		Iterator iterator = expList.iterator();
		int i = 0;
		while (iterator.hasNext()) {
			exps[i] = (DictExp) iterator.next();
			i++;
		}

		// 按叶节点将展平列表切分为行
		List dictExp = new LinkedList();
		StringBuffer result = new StringBuffer();
		// maxLevel is the deepest level anywhere in the tree; every row receives it.
		int maxLevel = 0;
		for (int i1 = 0; i1 < exps.length; i1++) {
			if (exps[i1].getLevel() > maxLevel) {
				maxLevel = exps[i1].getLevel();
			}
		}
		int start = 0;
		// Each leaf closes a row that spans from start up to and including the leaf, holding the
		// leaf plus any ancestors not yet in a row. With [R, A, B, B1, B2] the rows are [R, A],
		// [B, B1] and [B2].
		for (int i1 = 0; i1 < exps.length; i1++) {

			if (exps[i1].getLeaf()) {
				dictExp.add(new DictRow(maxLevel, exps, start, i1 + 1));
				start = i1 + 1;
			}
		}
		// Copied into an ArrayList because the value loop below reads rows by index.
		dictExp = new ArrayList(dictExp);

		// 下面用valueList中的业务数据填充各行的value
		// DictRow的value属性保存当前dict节点所对应的数据。如果一个dict节点在原始的数据列表中没有数据，则该节点的value为空，反之则不为空。

		// 先将原始数据进行映射，将HashMap的key设置为当前dict的ID
		if (valueList != null) {
			HashMap map = new HashMap();
			if (valueList.size() > 0) {
				Object value = null;

				Class c = valueList.get(0).getClass();

				Class[] paramClasses = new Class[] {};
				Object[] params = new Object[] {};

				// The getter name comes from dictIdName, so "locationId" gives "getLocationId". It
				// is resolved on the class of the first element and then invoked on every element.
				String get_method = "get"
						+ dictIdName.substring(0, 1).toUpperCase()
						+ dictIdName.substring(1);
				Object dictid_object;

				for (int i1 = 0; i1 < valueList.size(); i1++) {
					value = valueList.get(i1);
					try {
						dictid_object = c.getMethod(get_method, paramClasses)
								.invoke(value, params);

						Integer dictid;
						// Integer ids are stored directly and String ids are parsed, while other
						// types are skipped. A repeated id keeps the last object.
						if (dictid_object instanceof Integer) {
							dictid = (Integer) dictid_object;
							map.put(dictid, value);
						} else {
							if (dictid_object instanceof String) {
								dictid = Integer.valueOf((String) dictid_object);
								map.put(dictid, value);
							}
						}
					} catch (Exception e) {
						// Any failed lookup, invocation or number parse ends the mapping loop, and
						// objects mapped before it are kept.
						System.out.println("字典关联无效");
						e.printStackTrace();
						break;
					}

					
				}

				// 将原始数据赋值给对应的列表中的值
				for (int i1 = 0; i1 < dictExp.size(); i1++) {
					DictRow dr = (DictRow) dictExp.get(i1);

					// A row whose dictionary item has no mapped object gets a null value.
					dr.setValue(map.get(dr.getDictItemId()));
				}
				// 填充完dictExp列表的value。
				return dictExp;
			}
		}
		// Reached when valueList is null or empty; rows are then returned without values.
		return dictExp;
	}
}
