package com.norvivel.core.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list answer: "pageNo" (from 1; 0 before any page is loaded), "pageSize",
 * "totalCount" (-1 when unknown) and the items in "result".
 */
public class Page<T> extends Result {

	private static final long serialVersionUID = 1L;

	private int pageNo = 0;

	private int pageSize = 20;

	private long totalCount = -1;

	private List<T> result = new ArrayList<T>();

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * The items of the page; never null.
	 */
	public List<T> getResult() {
		return result;
	}

	public void setResult(List<T> result) {
		// null is stored as an empty list, so getResult and hasNextPage never see null.
		this.result = result == null ? new ArrayList<T>() : result;
	}

	/**
	 * The number of the page to ask for next: 1 before any page is loaded, the following page
	 * while there are more, else this page again.
	 */
	public int getNextPage() {
		if (pageNo < 1) {
			return 1;
		}
		return hasNextPage() ? pageNo + 1 : pageNo;
	}

	private boolean hasNextPage() {
		if (totalCount < 0) {
			// Total unknown: a full page means more may follow.
			return result.size() >= pageSize;
		}
		// e.g. pageNo 2, pageSize 20, totalCount 45: 40 < 45, so page 3 is next; with totalCount
		// 40 page 2 is asked again. The long cast keeps the product from overflowing.
		return (long) pageNo * pageSize < totalCount;
	}
}
