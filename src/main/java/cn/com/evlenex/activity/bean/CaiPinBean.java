/*
 * Holds one page of dishes with its page number and page count, both kept as strings.
 */
package cn.com.evlenex.activity.bean;

import java.util.ArrayList;

/** 一页分类下的菜品。The list starts empty rather than null. */
public class CaiPinBean {
	public ArrayList<CaiPin_content> cp = new ArrayList<CaiPin_content>();
	public String page;
	public String pagecount;

	/**
	 * Returns the list itself, not a copy, so adding to it changes this page.
	 */
	public ArrayList<CaiPin_content> getCp() {
		return cp;
	}
	public String getPage() {
		return page;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public String getPagecount() {
		return pagecount;
	}
	public void setPagecount(String pagecount) {
		this.pagecount = pagecount;
	}
}
