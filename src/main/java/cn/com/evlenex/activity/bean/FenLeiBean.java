/*
 * Holds one page of categories with its page number and page count, both kept as strings.
 */
package cn.com.evlenex.activity.bean;

import java.util.ArrayList;

/** 一页商铺分类。The list starts empty rather than null. */
public class FenLeiBean {
	public ArrayList<FenLei_content> fenlei = new ArrayList<FenLei_content>();
	public String page;
	public String pagecount;

	/**
	 * Returns the list itself, not a copy, so edits made through it stay in this bean.
	 */
	public ArrayList<FenLei_content> getFenlei() {
		return fenlei;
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
