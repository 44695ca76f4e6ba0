/*
 * Holds a name, an id and a picture value, all strings, as public fields that are also reachable
 * through plain getters and setters.
 */
package cn.com.evlenex.activity.bean;

public class PinPai_content {
	/** 品牌名称 */
	public String name;
	/** 品牌ID */
	public String pinpai_id;
	/**品牌的图片*/
	public String pic;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPinpai_id() {
		return pinpai_id;
	}

	public void setPinpai_id(String pinpai_id) {
		this.pinpai_id = pinpai_id;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
