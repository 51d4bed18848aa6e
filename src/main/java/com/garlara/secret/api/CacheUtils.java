package com.garlara.secret.api;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 缓存文件读取
 */
public class CacheUtils {

	// json 目录下按名称（MD5）缓存的文件
	public static String readFile(String name) {
		return MediaFileUtils.readJsonFile(MediaFileUtils.md5(name));
	}

	/**
	 * Cached text as JSON: plain JSON is returned as it is, Base64 text is decoded; anything else
	 * gives null.
	 */
	public static String decode(String data) {
		if (TextUtils.isEmpty(data)) {
			return data;
		}
		String trimmed = data.trim();
		if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
			return trimmed;
		}
		try {
			return new String(Base64.decode(trimmed, Base64.DEFAULT), Charset.forName("UTF-8"));
		} catch (IllegalArgumentException exp) {
			return null;
		}
	}
}
