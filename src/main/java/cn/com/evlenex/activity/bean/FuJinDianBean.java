/*
 * Holds one page of nearby shops with its page number and page count, both kept as strings.
 */
package cn.com.evlenex.activity.bean;

import java.util.ArrayList;

/** 一页附近商铺。The list starts empty rather than null. */
public class FuJinDianBean {
	public ArrayList<ShangPuBean> sp = new ArrayList<ShangPuBean>();
	public String page;
	public String pagecount;

	/**
	 * Hands out the list itself, so changes made through it stay in this bean.
	 */
	public ArrayList<ShangPuBean> getSp() {
		return sp;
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
