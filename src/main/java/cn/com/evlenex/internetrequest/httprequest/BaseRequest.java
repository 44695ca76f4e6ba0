/*
 * Base for request tasks that run on a thread. It holds the parse handler, the URL, the callback,
 * the current HTTP request and the timeouts. Its own run does nothing, so a subclass overrides run
 * to do the work.
 */
package cn.com.evlenex.internetrequest.httprequest;

import cn.com.evlenex.internetrequest.callback.RequestResultCallback;
import cn.com.evlenex.internetrequest.handler.AllParseHandler;

import java.io.Serializable;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * 请求基类：子类在run中发出request，结果交给requestCallback
 */
public class BaseRequest implements Runnable, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * These fields are package-private, so subclasses in this package set and read them directly.
	 */
	AllParseHandler handler = null;
	String url = null;
	RequestResultCallback requestCallback = null;
	/** 正在执行的请求，取消时abort */
	HttpUriRequest request = null;
	/** 连接超时（毫秒） */
	int connectTimeout = 10000;
	/** 读取超时（毫秒） */
	int readTimeout = 20000;

	public HttpUriRequest getRequest() {
		return request;
	}

	@Override
	public void run() {
	}
}
