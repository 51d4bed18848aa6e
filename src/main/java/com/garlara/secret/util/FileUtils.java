package com.garlara.secret.util;

import android.content.Context;

import com.garlara.secret.api.MediaFileUtils;

/**
 * 文件工具（旧接口）：MediaFileUtils 的目录与方法，加上旧调用处使用的名称
 */
public class FileUtils extends MediaFileUtils {

	public static final String dataRoot = rootDir;
	public static final String cacheDirectory = cacheDir;
	public static final String imageCacheDirectory = imagesDir;
	public static final String jsonDirectory = jsonDir;
	public static final String tempDirectory = tempDir;
	public static final String videoDirectory = videoDir;
	public static final String voiceDirectory = soundDir;
	public static final String customBigEmojjDirectory = bigEmojiDir;
	public static final String customSmallEmojjDirectory = smallEmojiDir;

	public static String getMD5(String content) {
		return md5(content);
	}

	public static String getTempPath() {
		return ensureTempDir();
	}

	public static String getPicRootPath() {
		return ensurePhotoDir();
	}

	public static String getVideoPath() {
		return getVideoDirForToday();
	}

	public static String getVoicePath() {
		return getSoundDirForToday();
	}

	// 录音文件名：用户id + 时间
	public static String getSoundFileName(String userId) {
		return newAmrFileName(userId);
	}

	// 网络视频保存到本地的路径
	public static String buildVideoPath(String url) {
		return newVideoFilePath(url);
	}

	public static String getBackgroudDirectory() {
		return ensureBackgroundDir();
	}

	public static String readAssertsString(Context context, String fileName) {
		return readAssetText(context, fileName);
	}

	public static String readFile(String fileName) {
		return readJsonFile(fileName);
	}

	// 缓存数据到 json 目录
	public static void saveData(String data, String fileName) {
		writeJsonFile(data, fileName);
	}

	// 删除文件夹及其内容
	public static void delFolder(String path) {
		deleteDirectory(path);
	}
}
