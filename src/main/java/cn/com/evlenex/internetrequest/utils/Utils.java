/*
 * URL-encodes text as UTF-8, for example "a b&c" becomes "a+b%26c".
 */
package cn.com.evlenex.internetrequest.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Utils {

	/**
	 * UTF-8 URL编码，null编码为空串
	 */
	public static String encode(String s) {
		if (s == null) {
			return "";
		}
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java requires UTF-8 support, so this fallback is not reached in practice.
			return s;
		}
	}
}
