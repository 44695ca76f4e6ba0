/*
 * Exercises AsyncHttpGet and PostJsonBackString against AppTest's server, a socket that never
 * answers, and a local HttpServer that takes multipart posts. get() runs a request on the test
 * thread and returns whatever reached the callback, so callers cast it to a bean, a String or a
 * RequestException. The failure checks pin each case to its code: 8 for a missing page or a bad
 * address, 2 once the server is stopped, and 9 with no active network. upload() drives the Handler
 * path and reads back the status it receives.
 */
package cn.com.evlenex.internetrequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.evlenex.activity.bean.AllJsonBean;
import cn.com.evlenex.internetrequest.callback.RequestResultCallback;
import cn.com.evlenex.internetrequest.exception.RequestException;
import cn.com.evlenex.internetrequest.handler.AllHttpJsonStringParseHandler;
import cn.com.evlenex.internetrequest.httprequest.AsyncHttpGet;
import cn.com.evlenex.internetrequest.httprequest.PostJsonBackString;
import cn.com.evlenex.internetrequest.utils.RequestParameter;
import cn.com.evlenex.support.AppTest;
import cn.com.evlenex.utils.constantutils.ConstantUtils;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class HttpHelpersTest extends AppTest {

	/** Runs a GET on this thread and returns what reached the callback. */
	private static Object get(AllHttpJsonStringParseHandler parser, String url, String action) {
		// A one-element array lets the anonymous callback store a value. Because run() is called
		// directly rather than through a pool, outcome is read after run returns.
		final Object[] outcome = new Object[1];
		List<RequestParameter> parameter = new ArrayList<RequestParameter>();
		parameter.add(new RequestParameter("action", action));
		new AsyncHttpGet(parser, url, parameter, new RequestResultCallback() {
			public void onSuccess(Object data) {
				outcome[0] = data;
			}

			public void onFail(RequestException e) {
				outcome[0] = e;
			}
		}).run();
		return outcome[0];
	}

	@Test
	public void getAppendsParametersToTheQueryAndHandsOnTheParsedBeanOrTheText() {
		AllJsonBean bean = (AllJsonBean) get(new AllHttpJsonStringParseHandler(), ConstantUtils.Http_url_txt + "?v=1", "kefu");
		assertEquals("yes", bean.getStatus());
		String raw = (String) get(null, ConstantUtils.Http_url_txt + "?v=1", "kefu");
		assertEquals("{\"status\":\"yes\",\"message\":\"\",\"result\":[{\"kefu\":\"4006001234\"}]}", raw);
	}

	@Test
	public void getFailuresReachOnFailWithTheirCodes() throws Exception {
		RequestException notFound = (RequestException) get(null, ConstantUtils.HttpUrl_url_index + "nothing?v=1", "x");
		assertEquals(8, notFound.code);
		assertEquals("数据读取异常", notFound.getMessage());
		// A malformed URL shares code 8 with the missing page but carries a different message.
		RequestException badAddress = (RequestException) get(null, "not an address at all", "x");
		assertEquals(8, badAddress.code);
		assertEquals("连接错误", badAddress.getMessage());
		// The socket is bound with a backlog of one and never accepted, so the connection opens
		// but no reply comes. The read timeout is cut to 300 ms through reflection. The daemon
		// thread and the 5-second join keep a hang from blocking the run.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			final Object[] outcome = new Object[1];
			AsyncHttpGet get = new AsyncHttpGet(null, "http://127.0.0.1:" + silent.getLocalPort() + "/txt?v=1", null,
					new RequestResultCallback() {
						public void onSuccess(Object data) {
							outcome[0] = data;
						}

						public void onFail(RequestException e) {
							outcome[0] = e;
						}
					});
			ReflectionHelpers.setField(get, "readTimeout", 300);
			Thread waiting = new Thread(get);
			waiting.setDaemon(true);
			waiting.start();
			waiting.join(5000);
			assertEquals("a server that never answers times out", "读取超时", ((RequestException) outcome[0]).getMessage());
		}
		// With the stub server stopped, the same URL that succeeded above fails with code 2.
		server.stop();
		assertEquals(2, ((RequestException) get(null, ConstantUtils.Http_url_txt + "?v=1", "x")).code);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(9, ((RequestException) get(null, ConstantUtils.Http_url_txt + "?v=1", "x")).code);
	}

	/** Uploads data and returns the status that reached the Handler under what 42. */
	private static String upload(String url, Map<String, String> data) {
		final String[] status = new String[1];
		// The handler is bound to the main looper, so the message is delivered only by the idle()
		// call below. status stays null if nothing was queued by the time uploadImageAndString
		// returns.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				assertEquals(42, msg.what);
				status[0] = msg.getData().getString("status");
			}
		};
		PostJsonBackString.uploadImageAndString(url, handler, 42, data);
		shadowOf(Looper.getMainLooper()).idle();
		return status[0];
	}

	@Test
	public void multipartUploadSendsTheKnownFieldsAndReportsTheLastStatus() throws Exception {
		final List<String> parts = new ArrayList<String>();
		final String[] ending = new String[1];
		HttpServer peer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The boundary is taken from Content-Type and the body is split on "--" plus that
		// boundary. Each part with a blank-line gap becomes name, "(file)" if a filename is
		// present, "=", then the content minus its trailing CRLF. For example, name="uid" followed
		// by 7 gives "uid=7".
		peer.createContext("/upload", ex -> {
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			String boundary = type.substring(type.indexOf("boundary=") + 9);
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			ending[0] = body.substring(body.lastIndexOf("--" + boundary));
			for (String part : body.split("--" + boundary)) {
				int gap = part.indexOf("\r\n\r\n");
				if (gap > 0) {
					String head = part.substring(0, gap);
					String name = head.replaceAll("(?s).*?name=\"([^\"]+)\".*", "$1");
					String file = head.contains("filename=") ? "(file)" : "";
					parts.add(name + file + "=" + part.substring(gap + 4, part.length() - 2));
				}
			}
			// Two JSON lines come back, the second with an empty status; the test still expects
			// "1".
			byte[] reply = "{\"result\":{\"status\":\"1\"}}\n{\"result\":{\"status\":\"\"}}\n".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, reply.length);
			OutputStream out = ex.getResponseBody();
			out.write(reply);
			out.close();
		});
		peer.start();
		try {
			File picture = File.createTempFile("pic", ".jpg");
			Files.write(picture.toPath(), "JPEGDATA".getBytes(StandardCharsets.UTF_8));
			Map<String, String> data = new HashMap<String, String>();
			data.put("uid", "7");
			data.put("content", "你好");
			// "3,,null,5" is expected to become two touid parts, 3 and 5. The key "other" must not
			// appear at all.
			data.put("touid", "3,,null,5");
			data.put("other", "not sent");
			data.put("pic_url", picture.getPath());
			String url = "http://127.0.0.1:" + peer.getAddress().getPort() + "/upload";
			assertEquals("1", upload(url, data));
			// The map is a HashMap, so this fixed part order comes from the uploader, not from the
			// map.
			assertEquals(Arrays.asList("uid=7", "content=你好", "touid=3", "touid=5", "pic_url(file)=JPEGDATA"), parts);
			assertTrue(ending[0].endsWith("--\r\n"));

			data.remove("pic_url");
			parts.clear();
			// Without pic_url only the four text parts are sent. The body still ends with the
			// closing "--" delimiter.
			assertEquals("1", upload(url, data));
			assertEquals(4, parts.size());
			assertTrue(ending[0].endsWith("--\r\n"));
		} finally {
			peer.stop(0);
		}
		// Nothing listens on port 1, and the status reported is "0".
		assertEquals("0", upload("http://127.0.0.1:1/upload", new HashMap<String, String>()));
	}
}
