/*
 * Keeps one process-wide static map from path to a positive timestamp. put and putParsed ignore
 * empty paths and values of 0 or less. get returns 0 for an empty or unknown path, so 0 means no
 * timestamp is known.
 */
package com.garlara.framework.image;

import android.text.TextUtils;

import com.garlara.framework.util.ImageUtils;

import java.util.HashMap;
import java.util.Map;

public class TimestampCache {
	public static Map<String, Long> entries = new HashMap<String, Long>();

	public static void put(String path, long timestamp) {
		if (!TextUtils.isEmpty(path) && timestamp > 0) {
			entries.put(path, timestamp);
		}
	}

	public static void putParsed(String path, String timestampValue) {
		if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(timestampValue)) {
			long timestamp = ImageUtils.parseLongSafe(timestampValue);
			if (timestamp > 0) {
				entries.put(path, timestamp);
			}
		}
	}

	public static long get(String path) {
		return !TextUtils.isEmpty(path) && entries.containsKey(path) ? entries
				.get(path) : 0;
	}

	public static void clear() {
		entries.clear();
	}

	public static long getTimestamp(String path) {
		return get(path);
	}
}
