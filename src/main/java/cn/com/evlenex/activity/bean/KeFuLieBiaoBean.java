/*
 * Holds one page of KeFuDuiHuanBean entries with its page number and page count, both kept as
 * strings.
 */
package cn.com.evlenex.activity.bean;

import java.util.ArrayList;

/** 一页客服对话。The list starts empty rather than null. */
public class KeFuLieBiaoBean {
	public ArrayList<KeFuDuiHuanBean> keFuDuiHuanBean = new ArrayList<KeFuDuiHuanBean>();
	public String page;
	public String pagecount;

	/**
	 * Returns the same list on every call, so callers can append to it directly.
	 */
	public ArrayList<KeFuDuiHuanBean> getKeFuDuiHuanBean() {
		return keFuDuiHuanBean;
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
