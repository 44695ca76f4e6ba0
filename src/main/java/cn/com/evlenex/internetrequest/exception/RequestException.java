package cn.com.evlenex.internetrequest.exception;

/**
 * 请求异常：code 2 连接错误, 6 超时或编码, 7 协议, 8 读取或解析, 9 无网络
 */
public class RequestException extends Exception {
	private static final long serialVersionUID = 1L;

	public int code;

	public RequestException(int code, String message) {
		super(message);
		this.code = code;
	}
}
