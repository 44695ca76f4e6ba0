/*
 * Holds one message as strings: an id, a time, the content and guanfang, which
 * OfficialAndMeAdapter compares against "true" to choose the row layout, so guanfang must be
 * non-null before display.
 */
package cn.com.evlenex.activity.bean;

public class KeFuDuiHuanBean {
	private String kf_id;
	private String time;
	/**true为官方*/
	private String guanfang;
	/**内容*/
	private String content;
	public String getKf_id() {
		return kf_id;
	}
	public void setKf_id(String kf_id) {
		this.kf_id = kf_id;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getGuanfang() {
		return guanfang;
	}
	public void setGuanfang(String guanfang) {
		this.guanfang = guanfang;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
