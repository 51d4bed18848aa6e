/*
 * Wraps runtime permission checks and requests for activities, platform fragments and support
 * fragments, and routes the system's answer back to one stored callback. Requests go through
 * requestPermissionsInternal, which validates the caller, stores the callback, answers at once
 * when everything is granted, and otherwise stores the request code and asks the system. The host
 * must forward its onRequestPermissionsResult to the static method of that name, which matches the
 * code and calls onGranted or onDenied. Because the code and callback live in static fields, a
 * newer request replaces an older one that is still pending.
 */
package com.garlara.secret.api;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限申请工具类
 */
public class PermissionUtils {

    /**
     * 是否已经有某权限，低于6.0的系统则默认为true
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasPermission(Context context, String permission) {
        // Below API 23 permissions are granted at install time, which is why the starting true
        // stands there.
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int ret = ContextCompat.checkSelfPermission(context, permission);
            hasPermission = ret == PackageManager.PERMISSION_GRANTED;
        }
        return hasPermission;
    }

    /**
     * 调用该方法后，得重写onRequestPermissionsResult
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermissions(Activity act, String[] permissions, int requestCode) {
        // Below API 23 nothing is requested and no result arrives, so callers must not wait for
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(act, permissions, requestCode);
        }
    }

    /**
     * 申请某权限后若被拒绝，则再次进行申请前的判断
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean shouldShowRationale(Activity activity, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        return true;
    }

    /**
     * 权限回调
     */
    public interface PermissionCallback {
        /**
         * when permission has granted
         */
        void onGranted();

        /**
         * when permission has denied
         */
        void onDenied();
    }

    /**
     * 请求权限请使用此方法
     */
    public static void requestActivityPermissions(@NonNull Activity target, int requestCode, String[] permissions, @Nullable PermissionCallback callback) {
        // The callback may be null; the request still goes out but no result is reported.
        requestPermissionsInternal(target, requestCode, permissions, callback);
    }

    /**
     * 使用方式参考{@link #requestActivityPermissions(Activity, int, String[], PermissionCallback)}
     */
    public static void requestFragmentPermissions(Fragment requester, int requestCode, String[] permissions, @Nullable PermissionCallback callback) {
        requestPermissionsInternal(requester, requestCode, permissions, callback);
    }

    /**
     * 使用方式参考{@link #requestActivityPermissions(Activity, int, String[], PermissionCallback)}
     */
    public static void requestSupportPermissions(android.support.v4.app.Fragment requester, int requestCode, String[] permissions, @Nullable PermissionCallback callback) {
        requestPermissionsInternal(requester, requestCode, permissions, callback);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static void requestPermissionsInternal(Object target, int requestCode, String[] permissions, @Nullable PermissionCallback callback) {
        // Throws NullPointerException for a null target and IllegalArgumentException for any other
        // type, before any static state changes.
        checkCaller(target);
        // Stored even when the early return below fires, replacing the callback of any earlier
        // request still pending.
        mCallback = callback;
        @SuppressWarnings("all")
        Context context = getContext(target);
        // 低于6.0或已全部授权时直接回调
        if (hasAllPermissions(context, permissions)) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        List<String> deniedPermissions = getDeniedPermissions(context, permissions);
        // Normally non-empty here, since hasAllPermissions just found a denied permission by the
        // same check.
        if (deniedPermissions.size() > 0) {
            mRequestCode = requestCode;
            if (target instanceof Activity) {
                // Activities and platform fragments request the full permissions array through the
                // hosting activity, so the answer arrives in the activity's
                // onRequestPermissionsResult; support fragments request only the denied subset
                // through the fragment itself.
                ActivityCompat.requestPermissions(((Activity) target), permissions, requestCode);
            } else if (target instanceof android.app.Fragment) {
                ActivityCompat.requestPermissions(((Fragment) target).getActivity(), permissions, requestCode);
            } else if (target instanceof android.support.v4.app.Fragment) {
                ((android.support.v4.app.Fragment) target).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
            } else {
                // checkCaller already rejects other types, so this branch only sets the code to
                // -1, which no result can match.
                mRequestCode = -1;
            }
        }
    }

    /**
     * Relies on the target having passed checkCaller: anything that is not a fragment is cast to
     * Activity, and fragments yield their hosting activity.
     */
    private static Context getContext(Object target) {
        if (target instanceof Fragment) {
            return ((Fragment) target).getActivity();
        } else if (target instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) target).getActivity();
        } else {
            return ((Activity) target);
        }
    }

    /**
     * Results are dropped when no request is stored (-1) or the code differs: after a request with
     * code 7, a result for code 3 does nothing. The stored code and callback are not reset here,
     * so a second result with code 7 reaches the callback again.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mRequestCode != -1 && requestCode == mRequestCode) {
            // An empty grantResults array counts as denied and calls onDenied.
            if (allGranted(grantResults)) {
                if (mCallback != null) {
                    mCallback.onGranted();
                }
            } else {
                if (mCallback != null) {
                    mCallback.onDenied();
                }
            }
        }
    }

    public static void onPermissionGranted() {

    }

    public static void onPermissionDenied() {

    }

    public static void onPermissionIgnored() {

    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static List<String> getDeniedPermissions(Context context, @NonNull String... permissions) {
        // Collects, in input order, each permission the context reports as denied; a permission
        // listed twice in the input appears twice.
        List<String> denyPermissions = new ArrayList<>();
        for (String value : permissions) {
            if (ContextCompat.checkSelfPermission(context, value) == PackageManager.PERMISSION_DENIED) {
                denyPermissions.add(value);
            }
        }
        return denyPermissions;
    }

    /**
     * 检测所有的权限是否都已授权
     */

    @TargetApi(Build.VERSION_CODES.M)
    private static boolean hasAllPermissions(Context context, @NonNull String... permissions) {
        // Below API 23 every permission counts as granted.
        if (!isMarshmallowOrLater()) {
            return true;
        }

        // Stops at the first denied permission; an empty array counts as all granted.
        for (String value : permissions) {
            if (ContextCompat.checkSelfPermission(context, value) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param grantResults the grant results to be checked
     * @return {@code true} all permission has been granted, otherwise at least one has not granted
     */
    private static boolean allGranted(@NonNull int[] grantResults) {
        // allGranted stays false and serves as the early return value: {GRANTED, DENIED} stops at
        // the second entry and returns false, while {GRANTED, GRANTED} reaches the length check
        // and returns true.
        boolean allGranted = false;
        for (int state : grantResults) {
            if (state != PackageManager.PERMISSION_GRANTED) {
                return allGranted;
            }
        }
        return grantResults.length > 0;
    }

    /**
     * 是否{@link Build.VERSION_CODES#M} 或以上
     *
     * @return 是否{@link Build.VERSION_CODES#M} 或以上
     */
    private static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 显示权限提示对话框，用于权限未申请通过时请求用户是否进入权限设置页手动设置权限。
     */
    public static void showPermissionDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示信息");
        builder.setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。");
        builder.setNegativeButton("取消", null);
        // Not cancelable by the back key or an outside touch, so the user must pick a button:
        // Cancel only closes the dialog, OK opens the app settings page.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new PermissionSettingsListener(context));
        builder.show();

    }

    /**
     * 启动当前应用设置页面
     */
    static void openAppSettings(Context context) {
        // The package: URI names this app, so the settings screen opens on its own details page;
        // PermissionSettingsListener reaches this through package access.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + context.getPackageName());
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * -1 means no request is pending; requestPermissionsInternal sets it and
     * onRequestPermissionsResult compares against it.
     */
    private static int mRequestCode = -1;
    /**
     * Holds the callback of the latest request and is shared by every caller, so only one request
     * at a time gets its answer.
     */
    private static PermissionCallback mCallback;

    /**
     * Uses instanceof, so subclasses of Activity or either Fragment class pass.
     */
    private static void checkCaller(Object target) {
        if (target == null) {
            throw new NullPointerException("Activity or Fragment should not be null");
        }
        boolean isActivity = target instanceof Activity;
        boolean isSupportFragment = target instanceof android.support.v4.app.Fragment;
        boolean isAppFragment = target instanceof android.app.Fragment;
        if (!isActivity && !isSupportFragment && !isAppFragment) {
            throw new IllegalArgumentException(
                    "Caller must be an Activity or a Fragment");
        }
    }
}
