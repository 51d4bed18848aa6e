package com.garlara.framework.util;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 内存信息
 */
public class MemoryUtil {

	// 总内存（KB），读自 /proc/meminfo
	public static long getmem_TOLAL() {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("/proc/meminfo"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("MemTotal:")) {
					return Long.parseLong(line.replaceAll("[^0-9]", ""));
				}
			}
		} catch (IOException exp) {
			exp.printStackTrace();
		} catch (NumberFormatException exp) {
			exp.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ignored) {
				}
			}
		}
		return 0;
	}

	// 可用内存（字节）
	public static long getmem_UNUSED(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		if (am != null) {
			am.getMemoryInfo(info);
		}
		return info.availMem;
	}
}
