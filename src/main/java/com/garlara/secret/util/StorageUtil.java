/*
 * Answers questions about device storage: whether external storage is mounted, where the app's
 * download directory sits on it, whether a path names an existing regular file, and how many bytes
 * are free or in total. The download directory comes either as a separator-terminated string or as
 * a File, optionally with a per-package subdirectory. Space is reported for the data partition and
 * for external storage. Every method is static and keeps no state, reading Environment and StatFs
 * afresh on each call.
 */
package com.garlara.secret.util;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;

public class StorageUtil {

    /**
     * Relative to the external storage root; it begins and ends with a separator so it can be
     * concatenated directly onto the root path.
     */
    private static final String SAVE_PATH = "/Android/data/cn.com.rayli.magazinehouse/downloads/";

    /**
     * To check the external sd status.
     * 检查SD卡状态
     */
    public static boolean checkSDStatus() {
        // Case-insensitive comparison, unlike isMounted, which compares exactly; both return true
        // only for the mounted state.
        if (Environment.getExternalStorageState().equalsIgnoreCase(
                android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * To get the external sd save path, always ending with a separator.
     * 获取保存文件的目录.
     */
    public static String getPathSaveFile() {
        String path = Environment.getExternalStorageDirectory() + SAVE_PATH;
        File f = new File(path);
        // java.io.File normalizes away the trailing separator from SAVE_PATH, so the check below
        // appends it again and callers can concatenate a file name directly.
        path = f.getAbsolutePath();
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        return path;
    }

    public static String getPathSaveFile(String packagename) {
        String path = getPathSaveFile();
        // A null or empty name returns the base directory unchanged; otherwise, e.g., "abc" yields
        // the base path followed by "abc/".
        if (packagename != null && !"".equals(packagename)) {
            path = path + packagename + File.separator;
        }
        return path;
    }

    public static File getFileSavePath() {
        File file = new File(Environment.getExternalStorageDirectory(),
                SAVE_PATH);
        return file;
    }

    public static File getFileSavePath(String packagename) {
        File file = getFileSavePath();
        if (packagename != null && !"".equals(packagename)) {
            file = new File(file, packagename);
        }
        return file;
    }

    public static boolean isFileExist(String filepath) {
        boolean result = false;
        if (filepath != null && !"".equals(filepath)) {
            File doc = new File(filepath);
            // Only a regular file counts: a directory or a missing path takes the "not a file"
            // branch, logs, and returns false.
            if (doc.isFile()) {
                if (doc.exists()) {
                    result = true;
                } else {
                    Log.e("lfw", "file is not exist!!:" + filepath);
                }
            } else {
                Log.e("lfw", "file is not a file!:" + filepath);
            }
        } else {
            Log.e("lfw", "should not be there filepath is null :" + filepath);
        }
        return result;
    }

    /**
     * 判断手机是否拥有SD卡
     */
    public static boolean isMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 返回data目录空间的可用容量
     */
    public static long dataAvailSpace() {
        File baseFile = Environment.getDataDirectory();
        StatFs statFs = new StatFs(baseFile.getPath());
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        // Bytes are block size times block count, computed in long; e.g. 4096-byte blocks with
        // 1000 available give 4,096,000 bytes.
        return blockSize * availableBlocks;
    }

    /**
     * 返回data目录的总空间容量
     */
    public static long dataSumSpace() {
        File baseFile = Environment.getDataDirectory();
        StatFs statFs = new StatFs(baseFile.getPath());
        long blockSize = statFs.getBlockSize();
        long blockCount = statFs.getBlockCount();
        return blockSize * blockCount;
    }

    /**
     * 返回 sdcard 的可用空间容量
     */
    public static long sdcardAvailSpace() {
        if (!isMounted()) {
            // -1 signals unmounted storage, which keeps it distinct from a real reading of 0
            // bytes.
            return -1;
        }
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        return blockSize * availableBlocks;
    }

    /**
     * 返回 sdcard 的总空间容量
     */
    public static long sdcardSumSpace() {
        if (!isMounted()) {
            return -1;
        }
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long blockCount = statFs.getBlockCount();
        return blockSize * blockCount;
    }
}
