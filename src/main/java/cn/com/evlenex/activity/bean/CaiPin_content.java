/*
 * Holds one dish as strings for name, description, price and id, a quantity string and a float
 * total, each readable directly as a public field or through its getter and setter. The count
 * starts as "0", so a bean never given a count still parses as a number.
 */
package cn.com.evlenex.activity.bean;

/** 菜品数据 */
public class CaiPin_content {
	public String cp_name;
	public String cp_about;
	public String cp_jiage;
	/**记录它的数量*/
	public String cp_count = "0";
	/**这个是记录菜品的ID */
	public String cp_id;
	
	/**
	 * Starts at 0, and nothing in this class recalculates it from the price or the count.
	 */
	public float cp_zongjia = 0;
	public String getCp_id() {
		return cp_id;
	}

	public void setCp_id(String cp_id) {
		this.cp_id = cp_id;
	}

	public float getCp_zongjia() {
		return cp_zongjia;
	}

	public void setCp_zongjia(float cp_zongjia) {
		this.cp_zongjia = cp_zongjia;
	}

	public String getCp_count() {
		return cp_count;
	}

	public void setCp_count(String cp_count) {
		this.cp_count = cp_count;
	}
	
	public String getCp_name() {
		return cp_name;
	}

	public void setCp_name(String cp_name) {
		this.cp_name = cp_name;
	}

	public String getCp_about() {
		return cp_about;
	}

	public void setCp_about(String cp_about) {
		this.cp_about = cp_about;
	}

	public String getCp_jiage() {
		return cp_jiage;
	}

	public void setCp_jiage(String cp_jiage) {
		this.cp_jiage = cp_jiage;
	}
}
