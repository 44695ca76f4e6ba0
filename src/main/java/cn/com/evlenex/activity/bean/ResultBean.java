/*
 * Groups several kinds of parsed results into one object: single wrapper beans for brands, nearby
 * data, categories, dishes and the service list, and lists of login, version, statistics and text
 * beans. Every field starts as a new empty object or list, so a getter returns a usable empty
 * value until its setter is called; the setters store whatever they are given, null included.
 */
package cn.com.evlenex.activity.bean;

import java.util.ArrayList;

public class ResultBean {
	/**
	 * Fields are public and the accessors use the same references, so data may be filled in either
	 * way.
	 */
	public PinPaiBean pinpaibean = new PinPaiBean();
	public FuJinDianBean fujindianbean = new FuJinDianBean();

	/** 每个商铺里面的分类信息 */
	public FenLeiBean fenleibeanofshangpushuju = new FenLeiBean();
	/** 每一个子商铺里面的菜品数据 */
	public CaiPinBean caipinbeanoffenlei = new CaiPinBean();

	public ArrayList<LoginShangPuBean> loginshangpubeanlist = new ArrayList<LoginShangPuBean>();

	/** 客服列表数据 */
	public KeFuLieBiaoBean kefuliebiaolist = new KeFuLieBiaoBean();
	/** 版本的数据 */
	public ArrayList<ShengJiBean> shengjibeanlist = new ArrayList<ShengJiBean>();
	/**统计信息*/
	public ArrayList<StatisticsBean> statisticsBean = new ArrayList<StatisticsBean>();
	/**客服电话等文字信息的信息*/
	public ArrayList<TextBean> txtBean = new ArrayList<TextBean>();

	public KeFuLieBiaoBean getKefuliebiaolist() {
		return kefuliebiaolist;
	}

	public void setKefuliebiaolist(KeFuLieBiaoBean kefuliebiaolist) {
		this.kefuliebiaolist = kefuliebiaolist;
	}

	public PinPaiBean getPinpaibean() {
		return pinpaibean;
	}

	public void setPinpaibean(PinPaiBean pinpaibean) {
		this.pinpaibean = pinpaibean;
	}

	public FuJinDianBean getFujindianbean() {
		return fujindianbean;
	}

	public void setFujindianbean(FuJinDianBean fujindianbean) {
		this.fujindianbean = fujindianbean;
	}

	public FenLeiBean getFenleibeanofshangpushuju() {
		return fenleibeanofshangpushuju;
	}

	public void setFenleibeanofshangpushuju(FenLeiBean fenleibeanofshangpushuju) {
		this.fenleibeanofshangpushuju = fenleibeanofshangpushuju;
	}

	public CaiPinBean getCaipinbeanoffenlei() {
		return caipinbeanoffenlei;
	}

	public void setCaipinbeanoffenlei(CaiPinBean caipinbeanoffenlei) {
		this.caipinbeanoffenlei = caipinbeanoffenlei;
	}

	public ArrayList<LoginShangPuBean> getLoginshangpubeanlist() {
		return loginshangpubeanlist;
	}

	public void setLoginshangpubeanlist(
			ArrayList<LoginShangPuBean> loginshangpubeanlist) {
		this.loginshangpubeanlist = loginshangpubeanlist;
	}

	public ArrayList<ShengJiBean> getShengjibeanlist() {
		return shengjibeanlist;
	}

	public void setShengjibeanlist(ArrayList<ShengJiBean> shengjibeanlist) {
		this.shengjibeanlist = shengjibeanlist;
	}

	/**
	 * StatisticsAdapter reads only the first entry of such a list.
	 */
	public ArrayList<StatisticsBean> getStatisticsBean() {
		return statisticsBean;
	}

	public void setStatisticsBean(ArrayList<StatisticsBean> statisticsBean) {
		this.statisticsBean = statisticsBean;
	}

	/**
	 * The list is returned by reference, so adding to it changes this bean's own list.
	 */
	public ArrayList<TextBean> getTxtBean() {
		return txtBean;
	}

	public void setTxtBean(ArrayList<TextBean> txtBean) {
		this.txtBean = txtBean;
	}
}
