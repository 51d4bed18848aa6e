package com.garlara.secret.api;

import android.text.TextUtils;

import com.garlara.secret.util.Client;

/**
 * 服务器环境配置
 *
 * env picks one of the environments (101 dev, 102 pre, 103 online, 104 debug); BaseApplication
 * overrides it from the ENVIROMENT meta-data. The server address itself is a setting: the system
 * property "garlara.server.url" (or serverUrl set at run time) replaces the environment's host, so
 * runs and tests can point every request at a local server.
 */
public class ServerEnv {

	public static final int ENV_DEV = 101;
	public static final int ENV_PRE = 102;
	public static final int ENV_ONLINE = 103;
	public static final int ENV_DEBUG = 104;

	/** The system property that names the server address, e.g. http://127.0.0.1:8080 */
	public static final String SERVER_URL_PROPERTY = "garlara.server.url";

	public static int env = ENV_ONLINE;

	// 是否是测试版本
	public static boolean isTestMode = false;

	// 是否打印调试日志
	public static boolean isDebugLogging = false;

	// 音视频通话的应用key
	public static String secretToken = "";

	/** Server address set at run time; null falls back to the system property, then the environment. */
	public static String serverUrl = null;

	/**
	 * The configured server address without the trailing slash, or null when none is set.
	 */
	public static String getConfiguredHost() {
		String url = serverUrl;
		if (TextUtils.isEmpty(url)) {
			url = System.getProperty(SERVER_URL_PROPERTY);
		}
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		while (url.endsWith("/")) {
			url = url.substring(0, url.length() - 1);
		}
		return url;
	}

	/**
	 * The host of the current environment, or the configured address when one is set.
	 */
	public static String getHostAddress() {
		String configured = getConfiguredHost();
		if (configured != null) {
			return configured;
		}
		switch (env) {
		case ENV_DEV:
			return Client.HOST_ADDRESS_DEV;
		case ENV_PRE:
			return Client.HOST_ADDRESS_PRE;
		case ENV_DEBUG:
			return Client.HOST_ADDRESS_DEBUG;
		case ENV_ONLINE:
			return Client.HOST_ADDRESS_LINE;
		default:
			return Client.HOST_ADDRESS_PRE;
		}
	}

	/**
	 * The path under the host where the interfaces live; the development server keeps them under
	 * /2faces/.
	 */
	public static String getApiPath() {
		return env == ENV_DEV ? "/2faces/" : "/";
	}
}
