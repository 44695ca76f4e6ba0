package cn.com.evlenex.internetrequest.callback;

import cn.com.evlenex.internetrequest.exception.RequestException;

/**
 * 请求结果回掉接口
 */
public interface RequestResultCallback {

	
	/**
	 * @param data 单个数据，或集合
	 */
	public void  onSuccess(Object data);
	/**
	 * @param exception 请求失败时的异常信息
	 */
	public void onFail(RequestException exception);
}
