/*
 * Holds one category's id and name as plain strings, read and written through getters and setters.
 */
package cn.com.evlenex.activity.bean;

/** 菜品分类 */
public class FenLei_content {
	/** 分类ID */
	public String id;
	/** 分类名称 */
	public String name;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
