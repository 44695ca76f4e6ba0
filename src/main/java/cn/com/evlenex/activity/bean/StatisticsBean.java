/*
 * Holds four counts as strings. StatisticsAdapter shows them on rows 0 to 3 with "次" appended,
 * reading zhanshi, caidanchakan, dadianhua and shoucang in that order, which differs from the
 * field order here.
 */
package cn.com.evlenex.activity.bean;

public class StatisticsBean {
	/**店铺被展示总计*/
	private String zhanshi;
	/**电话被拨打总计*/
	private String dadianhua;
	/**菜单被查看的总计*/
	private String caidanchakan;
	/**被用户收藏的次数*/
	private String shoucang;
	
	public String getZhanshi() {
		return zhanshi;
	}
	public void setZhanshi(String zhanshi) {
		this.zhanshi = zhanshi;
	}
	public String getDadianhua() {
		return dadianhua;
	}
	public void setDadianhua(String dadianhua) {
		this.dadianhua = dadianhua;
	}
	public String getCaidanchakan() {
		return caidanchakan;
	}
	public void setCaidanchakan(String caidanchakan) {
		this.caidanchakan = caidanchakan;
	}
	public String getShoucang() {
		return shoucang;
	}
	public void setShoucang(String shoucang) {
		this.shoucang = shoucang;
	}
	
}
