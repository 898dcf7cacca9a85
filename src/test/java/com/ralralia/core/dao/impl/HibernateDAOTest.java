/*
 * Checks paging and counting in the core service against the live database. Each page must equal
 * the matching slice of the unpaged result, and each total count must equal the unpaged row count.
 */
package com.ralralia.core.dao.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ralralia.ActionTestSupport;
import com.ralralia.core.service.ICoreService;
import com.ralralia.core.util.PaginationSupport;
import com.ralralia.user.domain.Org;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.junit.Test;

public class HibernateDAOTest extends ActionTestSupport {

	private final ICoreService coreService = (ICoreService) context.getBean("coreService");

	@Test
	public void pagesAreOneBasedAndPageZeroIsTheFirstPage() {
		String hql = "from Org org order by org.id";
		List all = coreService.find(hql);
		int n = all.size();
		DetachedCriteria byId = DetachedCriteria.forClass(Org.class).addOrder(Order.asc("id"));
		PaginationSupport first = coreService.findPageByCriteria(byId);
		// The overload without a page number returns at most 10 rows, so with n = 25 the first 10
		// are expected; it also matches page 1.
		assertEquals(all.subList(0, Math.min(10, n)), first.getItems());
		assertEquals(n, first.getTotalCount());
		assertEquals(first.getItems(), coreService.findPageByCriteria(byId, 1).getItems());
		// Page n at page size 1 holds only the last row, so the total page count equals the row
		// count. At least one Org row must exist for subList to work here.
		PaginationSupport last = coreService.find(hql, n, 1);
		assertEquals(all.subList(n - 1, n), last.getItems());
		assertEquals(n, last.getTotalPage());
	}

	@Test
	public void countsFollowSelectsJoinsAndParameters() {
		String hql = "select u.id, o.name from User u join u.org o, Org top where top.id = ? and o.bm like concat(top.bm, '%') order by u.id desc";
		List rows = coreService.find(hql, new Integer(1));
		PaginationSupport page = coreService.find(hql, new Integer(1), 1, 1);
		assertEquals(rows.size(), page.getTotalCount());
		assertArrayEquals((Object[]) rows.get(0), (Object[]) page.getItems().get(0));
		Object[] ids = { new Integer(1), new Integer(1) };
		int total = coreService.findByNamedQuery("findChildOrgOwnList", ids).size();
		PaginationSupport named = coreService.findByNamedQuery("findChildOrgOwnList", ids, 1, 2);
		assertEquals(total, named.getTotalCount());
		// Page 1 at size 2 holds min(2, total) rows, so 5 matching rows give 2.
		assertEquals(Math.min(2, total), named.getItems().size());
		// select distinct: 每个用户只数一次, 不按与机构连接出的行数
		String distinct = "select distinct u from User u, Org o";
		assertEquals(coreService.find(distinct).size(), coreService.find(distinct, 1, 1).getTotalCount());
	}
}
