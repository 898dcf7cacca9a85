/*
 * Holds one page of records plus the total record count and the page size, and derives the page
 * count from the last two.
 */
package com.ralralia.core.util;

import java.util.List;

/**
 * 分页结果:当前页的记录和分页信息,页码从1开始
 */
public class PaginationSupport {
	private List items;

	private int totalCount;

	private int pageSize;

	public PaginationSupport(List items, int totalCount, int pageSize) {
		this.items = items;
		this.totalCount = totalCount;
		this.pageSize = pageSize;
	}

	public List getItems() {
		return items;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getTotalPage() {
		// Ceiling division: 21 records at 10 per page gives (21+9)/10 = 3; 0 records gives 0; a
		// page size of 0 or less counts as one page.
		return pageSize <= 0 ? 1 : (totalCount + pageSize - 1) / pageSize;
	}
}
