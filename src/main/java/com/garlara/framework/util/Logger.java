package com.garlara.framework.util;

import android.util.Log;

/**
 * 日志工具
 *
 * Writes to the Android log; messages without a tag go under DEFAULT_TAG.
 */
public class Logger {

	public static final String DEFAULT_TAG = "garlara";

	public static void log(String msg) {
		Log.i(DEFAULT_TAG, String.valueOf(msg));
	}

	public static void log(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void logDefault(String msg) {
		Log.i(DEFAULT_TAG, String.valueOf(msg));
	}

	public static void logTagged(String tag, String msg) {
		Log.i(DEFAULT_TAG, tag + ": " + msg);
	}

	public static void debug(String msg) {
		Log.d(DEFAULT_TAG, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
