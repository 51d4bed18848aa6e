package com.garlara.framework.util;

import android.content.Context;

/**
 * 网络状态（旧接口），与 NetworkUtils 相同
 */
public class NetworkUtil extends NetworkUtils {

	public static boolean isActiveNetworkConnected(Context context) {
		return isNetworkAvailable(context);
	}
}
