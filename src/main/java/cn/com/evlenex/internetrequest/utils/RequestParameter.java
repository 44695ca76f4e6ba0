/*
 * Holds one request parameter as a name and value pair, both set only in the constructor.
 */
package cn.com.evlenex.internetrequest.utils;

/**
 * 请求参数：名称和值
 */
public class RequestParameter {
	private String name;
	private String value;

	public RequestParameter(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
