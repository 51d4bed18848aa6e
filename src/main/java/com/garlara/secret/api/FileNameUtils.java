package com.garlara.secret.api;

/**
 * 文件名工具
 */
public class FileNameUtils {

	// 扩展名（不含点），没有时为空串
	public static String getExtension(String path) {
		if (path == null) {
			return "";
		}
		String name = getFileName(path);
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1);
	}

	// 路径或地址的最后一段
	public static String getFileName(String path) {
		if (path == null) {
			return "";
		}
		int query = path.indexOf('?');
		if (query >= 0) {
			path = path.substring(0, query);
		}
		int slash = path.lastIndexOf('/');
		return slash < 0 ? path : path.substring(slash + 1);
	}
}
