/*
 * Holds four text values for a page, about, tishi, tuiguang and kefu, as private strings behind
 * getters and setters; each stays null until it is set.
 */
package cn.com.evlenex.activity.bean;

public class TextBean {
	/**关于页面呈现的txt数据*/
	private String about;
	/**关于页面中的提示数据*/
	private String tishi;
	/**关于页面的推广数据*/
	private String tuiguang;
	/**关于页面的客服数据*/
	private String kefu;
	public String getAbout() {
		return about;
	}
	public void setAbout(String about) {
		this.about = about;
	}
	public String getTishi() {
		return tishi;
	}
	public void setTishi(String tishi) {
		this.tishi = tishi;
	}
	public String getTuiguang() {
		return tuiguang;
	}
	public void setTuiguang(String tuiguang) {
		this.tuiguang = tuiguang;
	}
	public String getKefu() {
		return kefu;
	}
	public void setKefu(String kefu) {
		this.kefu = kefu;
	}
}
