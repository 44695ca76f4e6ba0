/*
 * Sends a multipart/form-data POST through HttpURLConnection with a fixed set of optional text
 * fields, any number of touid values and an optional image file. It then reads the reply and
 * reports a status to an Android Handler. The body is written in a set order: all text parts in
 * one write, then the file part, then the closing delimiter. Each reply line is parsed as JSON and
 * the last non-empty result.status is kept. The finally block sends one message to the Handler,
 * with finish_tag as its what and that status in its bundle, even when sending or parsing throws.
 */
package cn.com.evlenex.internetrequest.httprequest;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public class PostJsonBackString {

	public static void uploadImageAndString(String httpposturl, Handler handler,
			int finish_tag, Map<String, String> data) {

		// Reported as is when the request fails before any reply line gives a usable
		// result.status.
		String status = "0";
		try {
			// 定义数据分隔线
			String BOUNDARY = "------------------------7dc2fd5c0894";

			// The closing delimiter is the boundary followed by "--". Every part already ends with
			// "\r\n", so it starts the line after the last part.
			byte[] end_data = ("--" + BOUNDARY + "--\r\n").getBytes();// 定义最后数据分隔线

			URL url = new URL(httpposturl);

			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);// 允许输出
			conn.setDoInput(true);
			conn.setUseCaches(false);

			conn.setRequestMethod("POST"); // 请求方式
			conn.setRequestProperty("connection", "Keep-Alive");

			conn.setRequestProperty(
					"user-agent",
					"Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; Win64; x64; Trident/5.0)");

			conn.setRequestProperty("Charsert", "UTF-8");

			// This boundary must match the one in each part delimiter and in end_data, each
			// delimiter being '--' followed by the boundary.
			conn.setRequestProperty("Content-Type",
					"multipart/form-data; boundary=" + BOUNDARY);

			// 发送文件数据
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());

			// With data null no parts and no closing delimiter are written, so the request body is
			// empty.
			if (data != null) {// 如果有参数时就执行以下操作
				// Each present key becomes one part: a delimiter line, a Content-Disposition line
				// naming the field, a blank line, the value and a CRLF. Map keys not checked below
				// are ignored.
				StringBuffer params = new StringBuffer();

				if (data.get("uid") != null) {
					String value = data.get("uid");
					params.append("--" + BOUNDARY + "\r\n");
					params.append("Content-Disposition: form-data; name=\""
							+ "uid" + "\"\r\n\r\n");
					params.append(data.get("uid"));// uid的数据
					params.append("\r\n");
				}

				if (data.get("nickname") != null) {
					String value = data.get("nickname");
					params.append("--" + BOUNDARY + "\r\n");
					params.append("Content-Disposition: form-data; name=\""
							+ "nickname" + "\"\r\n\r\n");
					params.append(data.get("nickname"));// 用户昵称的数据

					params.append("\r\n");

				}

				if (data.get("sex") != null) {
					String value = data.get("sex");
					params.append("--" + BOUNDARY + "\r\n");
					params.append("Content-Disposition: form-data; name=\""
							+ "sex" + "\"\r\n\r\n");
					params.append(data.get("sex"));// 性别的数据
					params.append("\r\n");
				}

				if (data.get("city") != null) {
					String value = data.get("city");
					params.append("--" + BOUNDARY + "\r\n");
					params.append("Content-Disposition: form-data; name=\""
							+ "city" + "\"\r\n\r\n");
					params.append(data.get("city"));// 城市的数据
					params.append("\r\n");
				}

				if (data.get("area") != null) {
					String value = data.get("area");
					params.append("--" + BOUNDARY + "\r\n");
					params.append("Content-Disposition: form-data; name=\""
							+ "area" + "\"\r\n\r\n");
					params.append(data.get("area"));// 县区的数据
					params.append("\r\n");
				}

				if (data.get("street") != null) {
					String value = data.get("street");
					params.append("--" + BOUNDARY + "\r\n");
					params.append("Content-Disposition: form-data; name=\""
							+ "street" + "\"\r\n\r\n");
					params.append(data.get("street"));// 街道 的数据
					params.append("\r\n");
				}

				if (data.get("content") != null) {
					String content = data.get("content");
					System.out.println("上传的内容：：：=====" + content);
					params.append("--" + BOUNDARY + "\r\n");
					params.append("Content-Disposition: form-data; name=\""
							+ "content" + "\"\r\n\r\n");
					params.append(data.get("content"));// 内容 的数据
					params.append("\r\n");
				}
				if (data.get("sid") != null) {
					String value = data.get("sid");
					params.append("--" + BOUNDARY + "\r\n");
					params.append("Content-Disposition: form-data; name=\""
							+ "sid" + "\"\r\n\r\n");
					params.append(data.get("sid"));// 访问sid
					params.append("\r\n");
				}

				// touid is split on commas and each piece becomes its own part with the same field
				// name. Empty pieces and the literal 'null' are skipped, so '3,,null,7' yields two
				// parts, 3 and 7.
				if (data.get("touid") != null) {
					String touid_str = data.get("touid");
					String[] touid_str_array = touid_str.split(",");
					if (touid_str_array != null && touid_str_array.length > 0) {
						for (int i = 0; i < touid_str_array.length; i++) {
							String touid = touid_str_array[i];
							if (touid != null && touid.length() > 0
									&& !touid.equals("null")) {
								params.append("--" + BOUNDARY + "\r\n");
								params.append("Content-Disposition: form-data; name=\""
										+ "touid" + "\"\r\n\r\n");
								params.append(touid);// touid

								params.append("\r\n");
							}
						}
					}

				}

				if (data.get("status") != null) {
					String value = data.get("status");
					params.append("--" + BOUNDARY + "\r\n");
					params.append("Content-Disposition: form-data; name=\""
							+ "status" + "\"\r\n\r\n");
					params.append(data.get("status"));// 评论类型
					params.append("\r\n");
				}

				if (data.get("aboutme") != null) {
					String value = data.get("aboutme");
					params.append("--" + BOUNDARY + "\r\n");
					params.append("Content-Disposition: form-data; name=\""
							+ "aboutme" + "\"\r\n\r\n");
					params.append(data.get("aboutme"));// aboutme的数据
					params.append("\r\n");
				}

				// All text parts are encoded with the platform default charset and written in one
				// call before the file part.
				out.write(params.toString().getBytes());// 写入数据

				// 上传文件 写入图片信息
				if (data.get("pic_url") != null) {
					String value = data.get("pic_url");
					File file = new File(data.get("pic_url"));// 文件路的径
					// The image part is written only if the path names an existing file; otherwise
					// the body goes straight to the closing delimiter.
					if (file.exists()) {

						StringBuilder split = new StringBuilder();
						split.append("--");
						split.append(BOUNDARY);
						split.append("\r\n");
						split.append("Content-Disposition: form-data;name=\""
								+ "pic_url" + "\";filename=\"" + file.getName()
								+ "\"\r\n");
						// The part headers end with a blank line, and the raw file bytes follow
						// it.
						split.append("Content-Type:image/pjpeg" + "\r\n\r\n");

						out.write(split.toString().getBytes());
						DataInputStream in = new DataInputStream(
								new FileInputStream(file));
						int bytes = 0;
						byte[] bufferOut = new byte[1024];
						// Copies the file in 1024-byte chunks; the file is closed even when a
						// write fails.
						try {
							while ((bytes = in.read(bufferOut)) != -1) {
								out.write(bufferOut, 0, bytes);
							}
							out.write("\r\n".getBytes()); // 多个文件时，二个文件之间加入这个
						} finally {
							in.close();
						}
					}

				}
				// The closing delimiter ends the body after the last part.
				out.write(end_data);
			}
			// Closing the output stream completes the request body before the response is read.
			out.flush();
			out.close(); // 结束

			// 读取返回数据 读取Post返回数据
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					conn.getInputStream()));
			String line = null;

			// 读完全部返回行，以最后一个有效的status为准
			while ((line = reader.readLine()) != null) {
				/*** post上传返回的数据 */
				System.out.println("Post上传返回的结果" + line);
				JSONObject obj;
				// Each non-empty line must be a JSON object; a line that fails to parse throws
				// into the catch below, and status keeps its last value.
				if (line != null && line.length() > 0) {
					obj = new JSONObject(line);
					JSONObject jsonObj_res = obj.optJSONObject("result");
					if (jsonObj_res != null) {
						String status_res = jsonObj_res.optString("status");
						if (status_res != null && !status_res.equals("null")
								&& status_res.length() > 0) {
							System.out.println("结果status===" + status_res);
							status = status_res;
						}
					}

				}

			}
			reader.close();
			conn.disconnect();

		} catch (Exception e) {
			// Any failure, from connecting to JSON parsing, is only logged here, and the finally
			// block still reports the current status.
			System.out.println("发送POST请求出现异常！" + e);
			e.printStackTrace();
		} finally {
			// 结果post上传回调
			Message msg = handler.obtainMessage();
			// The message comes from the Handler, so it is delivered to that Handler's thread with
			// finish_tag as what and the status under the 'status' key.
			Bundle bundle = msg.getData();
			bundle.putString("status", status);
			msg.setData(bundle);
			msg.what = finish_tag;
			handler.sendMessage(msg);
		}
	}

}
