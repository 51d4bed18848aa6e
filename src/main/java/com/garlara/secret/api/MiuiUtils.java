/*
 * Detects the vendor system by reading build.prop from the system root directory, and switches the
 * status bar dark mode through reflection on a vendor window API. Detection stores its answer in a
 * shared session field, so after a successful read later calls return that answer without opening
 * the file. The status bar method reports success as a boolean instead of throwing, so callers can
 * fall back when the reflective call is unavailable.
 */
package com.garlara.secret.api;

import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.Window;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * 小米系统扩展方法
 */
public class MiuiUtils {
    /**
     * Presence of any one of these three build.prop keys, whatever its value, makes isMiui return
     * true.
     */
    private static final String MIUI_STORAGE_KEY = "ro.miui.internal.storage";
    private static final String MIUI_VERSION_NAME_KEY = "ro.miui.ui.version.name";
    private static final String MIUI_VERSION_CODE_KEY = "ro.miui.ui.version.code";

    /**
     * Reads build.prop once and caches the outcome in UserSession.miuiState, so anything
     * else writing 1 or 2 there changes this answer.
     */
    public static boolean isMiui() {

        // 缓存的检测结果：1 为 MIUI，2 为非 MIUI
        if (UserSession.miuiState == 1) {
            return true;
        } else if (UserSession.miuiState == 2) {
            return false;
        }

        boolean isMiui;
        Properties properties = new Properties();
        try {
            properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing is cached on a read failure, so the next call tries the file again.
            return false;
        }

        isMiui = properties.getProperty(MIUI_VERSION_CODE_KEY, null) != null
                || properties.getProperty(MIUI_VERSION_NAME_KEY, null) != null
                || properties.getProperty(MIUI_STORAGE_KEY, null) != null;
        if (isMiui) {
            UserSession.miuiState = 1;
        } else {
            UserSession.miuiState = 2;
        }
        return isMiui;
    }

    /**
     * 设置小米状态栏颜色
     *
     * @return 是否成功设置状态栏模式
     */
    public static boolean setStatusBarDarkMode(@Nullable Window window, boolean dark) {
        // Ends false for a null window or any reflection failure, and true only when the invoke
        // call returns without throwing.
        boolean isStatusBarDarkModeSuccess = true;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                // When this class, its field or the window's setExtraFlags method is absent, the
                // lookup throws and the catch turns that into false.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // Both branches pass darkModeFlag as the second argument and differ only in the
                // first, darkModeFlag or 0, so one reflective call serves to turn the mode on and
                // off.
                extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            } catch (Exception e) {
                isStatusBarDarkModeSuccess = false;
            }
        } else {
            isStatusBarDarkModeSuccess = false;
        }
        return isStatusBarDarkModeSuccess;
    }

}
