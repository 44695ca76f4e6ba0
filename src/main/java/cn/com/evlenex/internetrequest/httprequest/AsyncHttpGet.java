/*
 * Runs one HTTP GET when run() is invoked and reports the result through the
 * RequestResultCallback. The constructor stores the handler, URL, parameters and callback in
 * inherited fields, checks connectivity once and creates a client. run() appends the encoded
 * parameters to the URL, applies the inherited timeouts, and either parses a 200 body through the
 * AllParseHandler or passes on the raw text. Each failure kind becomes a RequestException with a
 * numeric code, and the client's connection manager is shut down after the attempt.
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

public class AsyncHttpGet extends BaseRequest {

	private static final long serialVersionUID = 2L;
	List<RequestParameter> parameter;
	DefaultHttpClient httpClient;
	/**
	 * Set once in the constructor, so run() acts on connectivity at construction time, not at
	 * execution time.
	 */
	public boolean networkconnect = true;

	public AsyncHttpGet(AllParseHandler handler, String url,
			List<RequestParameter> parameter,RequestResultCallback requestCallback) {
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

				// Parameters are appended after '&', so url must already carry a query. For
				// example '/list?page=1' with (a,1),(b,2) becomes '/list?page=1&a=1&b=2' if
				// encoding leaves those values unchanged. The combined URL is stored back in url
				// and is the one the handler receives.
				if (parameter != null && parameter.size() > 0) {
					StringBuilder bulider = new StringBuilder();
					for (RequestParameter p : parameter) {
						if (bulider.length() != 0) {
							bulider.append("&");
						}
						bulider.append(Utils.encode(p.getName()));
						bulider.append("=");
						bulider.append(Utils.encode(p.getValue()));
					}
					url = url + "&" + bulider.toString();
				}
				System.out.println("url=====>>>>" + url);
				request = new HttpGet(url);
				// 设置连接超时时间
				httpClient.getParams().setParameter(
						CoreConnectionPNames.CONNECTION_TIMEOUT, connectTimeout);
				// 设置读取超时时间
				httpClient.getParams().setParameter(
						CoreConnectionPNames.SO_TIMEOUT, readTimeout);

				HttpResponse response = httpClient.execute(request);
				if (response.getStatusLine().getStatusCode() == 200) {

					ByteArrayOutputStream content = new ByteArrayOutputStream();

					response.getEntity().writeTo(content);
					// The body is decoded with the platform default charset and trimmed before
					// parsing.
					String resultString = new String(content.toByteArray())
							.trim();
					System.out.println("resultString ======"+resultString);
					content.close();
					// With a handler, a non-null bean goes to onSuccess and a null bean reports
					// code 8; without a handler the raw trimmed text is delivered.
					if (handler != null) {

						AllJsonBean object = handler.handle(url, resultString);
						if (requestCallback != null && object != null) {

							requestCallback.onSuccess(object);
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
					RequestException exception = new RequestException(
							8, "数据读取异常");
					requestCallback.onFail(exception);
				}

			} catch (IllegalArgumentException illegal) {
				// HttpGet's constructor throws IllegalArgumentException for a malformed URI, which
				// is reported as code 8.
				RequestException exception = new RequestException(
						8, "连接错误");
				requestCallback.onFail(exception);

			} catch (ConnectTimeoutException e) {

				RequestException exception = new RequestException(
						6, "连接超时");
				requestCallback.onFail(exception);
			} catch (SocketTimeoutException e) {
				RequestException exception = new RequestException(
						6, "读取超时");
				requestCallback.onFail(exception);

			} catch (UnsupportedEncodingException e) {
				RequestException exception = new RequestException(
						6, "编码错误");
				requestCallback.onFail(exception);
			} catch (HttpHostConnectException httphost) {
				RequestException exception = new RequestException(
						2, "连接错误");
				requestCallback.onFail(exception);
			} catch (ClientProtocolException e) {

				RequestException exception = new RequestException(
						7, "客户端协议异常");
				requestCallback.onFail(exception);

				e.printStackTrace();
			} catch (IOException e) {
				// Reached only by IOExceptions the earlier, more specific subclasses did not
				// catch; those clauses must stay ahead of this one to keep their own codes.
				RequestException exception = new RequestException(
						8, "数据读取异常");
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
		// Reached on every path except the early return after a parsed success.
		super.run();
	}

}
