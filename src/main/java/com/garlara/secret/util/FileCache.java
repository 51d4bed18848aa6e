package com.garlara.secret.util;

import com.garlara.secret.api.MediaFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 本地缓存的 json 文件（存于 json 目录，文件名为缓存名的MD5）
 */
public class FileCache {

	public static String getFilePath(String name) {
		return MediaFileUtils.jsonDir + File.separator + MediaFileUtils.md5(name);
	}

	// 文件不存在或读取失败时为 null
	public static String readFile(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} catch (IOException exp) {
			exp.printStackTrace();
			return null;
		} finally {
			MediaFileUtils.closeQuietly(in);
		}
	}

	public static void writeFile(String data, String path) {
		if (data == null) {
			return;
		}
		File file = new File(path);
		if (file.getParentFile() != null && !file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(data.getBytes("UTF-8"));
		} catch (IOException exp) {
			exp.printStackTrace();
		} finally {
			MediaFileUtils.closeQuietly(out);
		}
	}
}
