package com.garlara.secret.api;

import android.util.Log;

/**
 * 音视频、游戏模块的日志
 */
public class AppLogger {

	public static void log(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
