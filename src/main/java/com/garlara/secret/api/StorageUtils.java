/*
 * Answers questions about device storage: whether external storage is mounted, where a fixed
 * download folder sits under its root, and whether a path names an existing file. It also reports
 * free and total bytes for the data and external partitions and picks the app data folder.
 * Download paths are only built here; no method creates the download folder.
 */
package com.garlara.secret.api;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import android.content.Context;

import java.io.File;

public class StorageUtils {
	
	/**
	 * The path is relative to the external storage root, and File still joins it under that root
	 * despite the leading slash.
	 */
	private final static String DOWNLOAD_PATH = "/Android/data/cn.com.rayli.magazinehouse/downloads/" ;
	

	/**
	 * 判断外部存储器是否可用(读/写)
	 */
	public static boolean isExternalStorageMounted(){
		// Compares ignoring case; isExternalStorageReady makes the same test with exact case.
		return Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * 得到外部存储器可下载的文件夹
	 */
	public static String getDownloadDirPath(){
		String path = new File(Environment.getExternalStorageDirectory(), DOWNLOAD_PATH).getAbsolutePath();
		// File drops a trailing separator, so it is added back, and callers can then append a name
		// directly.
		if (!path.endsWith(File.separator)) {
			path += File.separator;
		}
		return path;
	}
	
	/**
	 * 得到外部存储器可下载的某个文件夹下的文件
	 * @param dirName 相对于DOWNLOAD_PATH的某个文件夹路径，如：“audio”，表示下载文件夹中的audio文件夹
	 */
	public static String getDownloadFilePath(String dirName) {
		String path = getDownloadDirPath();

		// A null or empty dirName returns the download folder itself. Otherwise, for example,
		// "audio" gives <download folder>/audio/.
		if (dirName != null && !"".equals(dirName)) {
			path += dirName + File.separator;
		}

		return path;
	}
	
	public static File getDownloadDir() {
		return new File(Environment.getExternalStorageDirectory(), DOWNLOAD_PATH);
	}

	public static File getDownloadFile(String fileName) {
		File filesDir = getDownloadDir();
		File outputFile = null;

		// A null or empty name returns the download folder itself.
		if (fileName != null && !"".equals(fileName)) {
			outputFile = new File(filesDir, fileName);
		} else {
			outputFile = filesDir;
		}

		return outputFile;
	}


	
	/**
	 * 判断某个系统文件路径是否是一个正常的文件
	 */
	public static boolean isValidFile(String filepath) {
		if (filepath == null || "".equals(filepath)) {
			Log.e("lfw", "should not be there filepath is null :" + filepath);
			return false;
		}

		// Returns true only for an existing regular file; directories and missing paths are logged
		// and give false.
		File tempFile = new File(filepath);
		// 判断是否是文件
		if (tempFile.isFile()) {
			// 判断文件不存在
			if (!tempFile.exists()) {
				Log.e("lfw", "file is not exist!!:" + filepath);
				return false;
			}
			return true;
		} else {
			Log.e("lfw", "file is not a file!:" + filepath);
			return false;
		}
	}


	/**
	 * 判断是否有外置存储可用(有则表示可读可写)
	 */
	public static boolean isExternalStorageReady() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

    /**
     * 获得可用的data存储空间
     * 单位为byte,“B”
     */
    public static long getAvailableDataBytes(){
        long availableBytes = 0;

        StatFs sF = new StatFs(Environment.getDataDirectory().getPath());
        // Both factors are cast to long before multiplying, because the int product overflows on
        // large disks; for example, 1,000,000 blocks of 4096 bytes is 4,096,000,000.
        availableBytes = (long) sF.getAvailableBlocks() * (long) sF.getBlockSize();

        return availableBytes;
    }
    
    /**
     * 获得总共的data存储空间
     * 单位为byte,“B”
     */
    public static long getTotalDataBytes(){
    	long totalBytes = 0;
    	
    	 StatFs sF = new StatFs(Environment.getDataDirectory().getPath());
    	 totalBytes = (long) sF.getBlockCount() * (long) sF.getBlockSize();
    	
    	return totalBytes;
    }

	/**
	 * 获得可用的外置存储空间
	 * 单位为byte,“B”
	 * 不可用时返回为-1
	 */
	public static long getAvailableExternalBytes(){
		// Starts at -1, so callers can tell unmounted storage from zero free space.
		long availableBytes = -1;

		if (isExternalStorageReady()){
			StatFs sF = new StatFs(Environment.getExternalStorageDirectory().getPath());
			availableBytes = (long) sF.getAvailableBlocks() * (long) sF.getBlockSize();
		}

		return availableBytes;
	}
	
    /**
     * 获得总共的外置存储空间
     * 单位为byte,“B”
     * 不可用时返回为-1
     */
    public static long getTotalExternalBytes(){
    	long totalBytes = -1;
    	
    	if (isExternalStorageReady()){
    		StatFs sF = new StatFs(Environment.getExternalStorageDirectory().getPath());
    		totalBytes = (long) sF.getBlockCount() * (long) sF.getBlockSize();
    	}
    	
    	return totalBytes;
    }
	

	/**
	 * 应用数据根目录：外部存储已挂载时为应用的外部文件目录，否则为内部文件目录
	 */
	public static File getDataDir(Context context) {
		// Prefers the app's external files folder when storage is mounted and falls back to
		// internal files when that is unavailable or null. The chosen folder is created if it is
		// missing.
		File dir = null;
		if (isExternalStorageMounted()) {
			dir = context.getExternalFilesDir(null);
		}
		if (dir == null) {
			dir = context.getFilesDir();
		}
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
}
