package cn.com.evlenex.internetrequest.handler;

import cn.com.evlenex.activity.bean.AllJsonBean;

/**
 * json解析
 */
public interface AllParseHandler {

	/**
	 * 
	 * @param url
	 *            请求地址
	 * @param resultString
	 *            json字符串
	 * @return AllJsonBean 请求的数据bean类
	 */
	AllJsonBean handle(String url,String resultString);
}
