/*
 * Holds three strings for about text, a version and a link, set either through the three-argument
 * constructor or, after the no-argument one, through setters; fields left unset stay null.
 */
package cn.com.evlenex.activity.bean;

public class ShengJiBean {
	/**关于里面的文字*/
	public String about;
	/**版本号*/
	public String new_version;
	/**更新链接*/
	public String new_link;
	public ShengJiBean(String about, String new_version, String new_link) {
		super();
		this.about = about;
		this.new_version = new_version;
		this.new_link = new_link;
	}
	public ShengJiBean() {
		super();
	}
	public String getAbout() {
		return about;
	}
	public void setAbout(String about) {
		this.about = about;
	}
	public String getNew_version() {
		return new_version;
	}
	public void setNew_version(String new_version) {
		this.new_version = new_version;
	}
	public String getNew_link() {
		return new_link;
	}
	public void setNew_link(String new_link) {
		this.new_link = new_link;
	}
}
