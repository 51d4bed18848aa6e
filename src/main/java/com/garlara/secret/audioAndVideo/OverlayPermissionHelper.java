/*
 * Reports and requests permission to draw floating windows through a class loaded from a dex
 * archive in assets, calling its methods by reflection. ensureDexFile copies asset "dex.jar" into
 * the files directory as h.jar, loadHelperClass loads class H from it, and helperClass caches the
 * result. Status 0 means H or its method could not be used, 1 means method c returned false, and 2
 * means it returned true or the SDK is below M. checkOverlayPermission shows a dialog on status 1,
 * whose button leads to startFloatWindow.
 */
package com.garlara.secret.audioAndVideo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garlara.secret.R;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

public class OverlayPermissionHelper {
    /**
     * Shared by all the static methods. It stays null after a failed load, so each later call
     * tries to load again.
     */
    private static Class helperClass;

    /**
     * 申请权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static int checkOverlayPermission(Activity activity) {

        int overlayStatus;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below Android M, status 2 is returned without any check or dialog.
            overlayStatus = 2;
        } else {
            overlayStatus = getOverlayStatus(activity);
            // Only status 1 opens the dialog; status 0 returns silently.
            if (overlayStatus == 1) {
                View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_request_overlay, null);
                TextView tv_cancel = (TextView) dialogView
                        .findViewById(R.id.tv_go);
                AlertDialog exitAlert = new AlertDialog.Builder(activity)
                        .create();
                tv_cancel.setOnClickListener(new DismissOnClickListener(exitAlert, activity));
                // setContentView has to follow show(), because AlertDialog installs its own
                // content when first shown, which would replace a layout set earlier. The empty
                // ColorDrawable makes the window background transparent.
                exitAlert.show();
                Window win = exitAlert.getWindow();
                win.setBackgroundDrawable(new ColorDrawable());
                win.setWindowAnimations(android.R.style.Animation_Dialog);
                win.setContentView(dialogView);
            }
        }
        return overlayStatus;
    }

    /**
     * 获取权限状态
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static int getOverlayStatus(Activity activity) {
        int overlayStatus;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            overlayStatus = 2;
        } else {
            // Loaded lazily on first use; a failed load gives status 0.
            if (helperClass == null) {
                helperClass = loadHelperClass(activity);
                if (helperClass == null) {
                    return 0;
                }
            }
            try {
                // 查看权限
                Method isHasPermission = helperClass.getMethod(
                        "c",
                        new Class[] { Context.class });
                // A missing method, an exception thrown inside c, or a null result unboxed here
                // all land in the catch and give status 0.
                boolean result = (Boolean) isHasPermission.invoke(null,new Object[]{activity});

                if (!result) {
                    overlayStatus = 1;
                } else {
                    overlayStatus = 2;
                }
            } catch (Exception e) {
                e.printStackTrace();
                overlayStatus = 0;
            }
        }
        return overlayStatus;
    }

    /**
     * 去授权页面
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void startFloatWindow(Activity activity) {
        // Below M nothing happens, matching the status 2 reported for those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (helperClass == null) {
                helperClass = loadHelperClass(activity);
                if (helperClass == null) {
                    return;
                }
            }
            try {
                // Calls the static method r with the activity; any reflection failure is only
                // printed.
                Method persisitService = helperClass.getMethod(
                        "r",
                        new Class[] { Activity.class });
                persisitService.invoke(null,new Object[]{activity});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从dex文件加载辅助类
     */
    private static Class loadHelperClass(Context context) {
        Class clazz = null;
        ensureDexFile(context);
        // This must match the path ensureDexFile writes. The files directory doubles as the
        // optimized output directory, and the app's class loader is the parent, so classes it
        // already knows resolve through it first.
        String jarPath = context.getFilesDir().getPath()
                + File.separator + "h.jar";
        DexClassLoader localDexClassLoader = new DexClassLoader(jarPath,
                context.getFilesDir().getPath(), null,
                context.getClassLoader());

        try {
            clazz = localDexClassLoader
                    .loadClass("org.zth.flowwindow.H");
        } catch (Exception e) {
            e.printStackTrace();
            logError("loadDexFile e=" + e.toString());
        }
        return clazz;
    }

    /**
     * 创建dex文件
     */
    private static void ensureDexFile(Context context) {
        String folder = context.getFilesDir().getPath()
                + File.separator;
        File folderFile = new File(folder);
        if (!folderFile.exists()) {
            folderFile.mkdirs();
        }
        String fileName = folderFile + File.separator + "h.jar";
        File dexFile = new File(fileName);
        // The asset is copied only when h.jar is absent; an existing h.jar is reused without
        // copying again.
        if (!dexFile.exists()) {
            try {
                dexFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String assetFile = "dex.jar";
            copyAssetToFile(context, assetFile, dexFile);
        }
    }

    /**
     * 从资源拷贝文件到磁盘
     */
    private static void copyAssetToFile(Context context, String assetFile,
                                        File targetFile) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(assetFile);
            fos = new FileOutputStream(targetFile);
            byte[] buffer = new byte[1024];
            int byteCount;
            // The copy moves 1024-byte chunks. read returns -1 at end of stream and never 0 for a
            // non-empty buffer, so "> 0" ends the loop exactly there.
            while ((byteCount = is.read(buffer)) > 0) {
                fos.write(buffer, 0, byteCount);
            }
            // On success both streams are closed here; after any exception, the catch closes
            // whichever streams were opened.
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        } catch (Exception e) {
            logError("IOException e=" + e.toString());
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 打印日志
     */
    public static void logError(String msg) {
        // Prefixing with "" turns a null msg into the text "null" instead of passing null to
        // Log.e.
        Log.e("builder.overlay", "" + msg);
    }

}
