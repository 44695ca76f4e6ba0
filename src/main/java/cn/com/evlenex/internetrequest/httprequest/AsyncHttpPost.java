/*
 * Performs one HTTP POST with the parameters sent as a UTF-8 form body and reports the outcome
 * through the RequestResultCallback. On a parsed success it also writes the raw response text to a
 * cache file. Construction stores the inputs in inherited fields, checks connectivity once and
 * creates a client. run() sends the request with the inherited timeouts and maps each failure to a
 * RequestException code. The cache file name is the MD5 of the URL plus the parameters, built by
 * getStringFileName with the jingdu and weidu values left out.
 */
package cn.com.evlenex.internetrequest.httprequest;

import cn.com.evlenex.activity.bean.AllJsonBean;
import cn.com.evlenex.application.KaiXinDingMainApplication;
import cn.com.evlenex.internetrequest.callback.RequestResultCallback;
import cn.com.evlenex.internetrequest.exception.RequestException;
import cn.com.evlenex.internetrequest.handler.AllParseHandler;
import cn.com.evlenex.internetrequest.utils.NetWorkState;
import cn.com.evlenex.internetrequest.utils.RequestParameter;
import cn.com.evlenex.internetrequest.utils.Utils;
import cn.com.evlenex.utils.constantutils.SdcardReadAndWrite;
import cn.com.evlenex.utils.imageloadutils.MD5Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;

/**
 * POST请求实现 POST参数放在HttpEntity中，成功后把返回数据缓存到文件
 */
public class AsyncHttpPost extends BaseRequest {
	private static final long serialVersionUID = 2L;

	List<RequestParameter> parameter = null;
	/**
	 * Set once in the constructor, so a POST run later still uses the connectivity found at
	 * construction.
	 */
	public boolean networkconnect = true;
	DefaultHttpClient httpClient;

	public AsyncHttpPost(AllParseHandler handler, String url,
			List<RequestParameter> parameter,
			RequestResultCallback requestCallback) {
		super();
		this.handler = handler;
		this.url = url;
		this.parameter = parameter;
		this.requestCallback = requestCallback;
		networkconnect = NetWorkState
				.isNetWorkConnect(KaiXinDingMainApplication.context
						.getApplicationContext());
		if (httpClient == null) {
			httpClient = new DefaultHttpClient();
		}

	}

	@Override
	public void run() {

		if (networkconnect) {
			try {

				request = new HttpPost(url);
				// post参数放在HttpEntity中
				if (parameter != null && parameter.size() > 0) {
					List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
					for (RequestParameter p : parameter) {
						list.add(new BasicNameValuePair(p.getName(), p
								.getValue()));
					}
					((HttpPost) request).setEntity(new UrlEncodedFormEntity(
							list, HTTP.UTF_8));
				}

				// 设置连接超时时间
				httpClient.getParams().setParameter(
						CoreConnectionPNames.CONNECTION_TIMEOUT, connectTimeout);
				// 设置读取超时时间
				httpClient.getParams().setParameter(
						CoreConnectionPNames.SO_TIMEOUT, readTimeout);

				HttpResponse response = httpClient.execute(request);
				int response_code = response.getStatusLine().getStatusCode();
				// 请求和响应都成功了
				if (response_code == HttpStatus.SC_OK) {
					ByteArrayOutputStream content = new ByteArrayOutputStream();

					response.getEntity().writeTo(content);
					// Decoded with the platform default charset and trimmed; the same trimmed
					// string is later written to the cache.
					String resultString = new String(content.toByteArray())
							.trim();
					content.close();
					if (handler != null) {

						AllJsonBean object = handler.handle(url, resultString);
						if (requestCallback != null && object != null) {

							// The callback is invoked before the response is cached, so the
							// listener sees the data first.
							requestCallback.onSuccess(object);

							/***
							 * 获取文件存储名称
							 */
							String file_url_and_paramer_name = getStringFileName(
									url, parameter);
							String md5_url = MD5Utils
									.getMd5Value(file_url_and_paramer_name);

							/*** 存数据 */
							SdcardReadAndWrite.saveTextInfoFile(md5_url,
									".txt", KaiXinDingMainApplication.txt_path,
									resultString);
							// Returning here skips super.run() at the end, but the finally block
							// still shuts the client down.
							return;

						} else if (object == null
								|| "".equals(object.toString())) {
							RequestException exception = new RequestException(
									8,
									"数据读取异常");
							requestCallback.onFail(exception);
						}
					} else {
						requestCallback.onSuccess(resultString);
					}
				} else {
					// 请求没成功，查看response_code
					RequestException exception = new RequestException(
							8, "响应码异常,响应码："
									+ response_code);
					// Non-200 responses report code 8 with the status in the message; for example,
					// a 404 produces '响应码异常,响应码：404'.
					requestCallback.onFail(exception);
				}

			} catch (IllegalArgumentException e) {
				// 地址不合法时抛出此异常
				RequestException exception = new RequestException(
						8, "连接错误");
				requestCallback.onFail(exception);

			} catch (ConnectTimeoutException e) {
				// 设置了链接超时时间，超过不能连接时抛出此异常
				RequestException exception = new RequestException(
						6, "连接超时");
				requestCallback.onFail(exception);
			} catch (SocketTimeoutException e) {
				// 设置了与远程服务器读取超时时间，超过时抛出此异常
				RequestException exception = new RequestException(
						6, "读取超时");
				requestCallback.onFail(exception);
			} catch (UnsupportedEncodingException e) {
				RequestException exception = new RequestException(
						6, "编码错误");
				requestCallback.onFail(exception);
			}

			catch (HttpHostConnectException httphost) {
				RequestException exception = new RequestException(
						2, "连接错误");
				requestCallback.onFail(exception);
			} catch (ClientProtocolException e) {
				// 请求出错时抛出此异常 包名：org.apache.http.client
				RequestException exception = new RequestException(
						7, "客户端协议异常");
				requestCallback.onFail(exception);
				e.printStackTrace();
			} catch (IOException e) {
				// 其他读写异常
				RequestException exception = new RequestException(
						8, "数据读取异常");
				// Reached only by IOExceptions the earlier, more specific subclasses did not
				// catch; those clauses must stay ahead of this one to keep their own codes.
				requestCallback.onFail(exception);

				e.printStackTrace();
			} finally {
				// Each request has its own client; shutting it down closes its connection.
				httpClient.getConnectionManager().shutdown();
			}
		} else {
			RequestException exception = new RequestException(
					9, "网络异常");
			requestCallback.onFail(exception);
		}
		// Reached on every path except the early return after a parsed and cached success.
		super.run();
	}

	/**
	 * 拼接缓存文件名，经纬度参数只保留参数名
	 */
	private String getStringFileName(String url,
			List<RequestParameter> requestParameters) {

		// Builds the key like the GET query string, except that jingdu and weidu keep only their
		// names, so changed coordinates still give the same cache name. For example
		// [(id,5),(jingdu,120.1)] on '/shop?p=1' gives '/shop?p=1&id=5&jingdu' if encoding leaves
		// those values unchanged. With no parameters url is returned as is.
		if (requestParameters != null && requestParameters.size() != 0
				&& requestParameters != null && requestParameters.size() > 0) {
			StringBuilder bulider = new StringBuilder();
			for (RequestParameter p : requestParameters) {
				if (bulider.length() != 0) {
					bulider.append("&");
				}
				
				
				if (!p.getName().equals("jingdu")
						&& !p.getName().equals("weidu")) {
					bulider.append(Utils.encode(p.getName()));
					bulider.append("=");

					bulider.append(Utils.encode(p.getValue()));

				} else {
					bulider.append(Utils.encode(p.getName()));

				}
			}
			url = url + "&" + bulider.toString();
		}
		return url;
	}

}
