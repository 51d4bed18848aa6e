package com.garlara.framework.util;

import android.util.Log;

import com.garlara.secret.api.MediaFileUtils;

/**
 * 旧接口的日志与请求签名
 */
public class Lg {

	public static final String TAG = "garlara";

	/** The system property that holds the key the request token is signed with. */
	public static final String API_KEY_PROPERTY = "garlara.api.key";

	public static void print(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	/**
	 * The token sent with the time of a request: the MD5 of the time joined with the API key.
	 */
	public static String getToken(long time) {
		String key = System.getProperty(API_KEY_PROPERTY, "");
		return MediaFileUtils.md5(time + key);
	}
}
