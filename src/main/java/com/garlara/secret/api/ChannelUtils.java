/*
 * Compares the channel code stored in the app's application meta-data with a code given by the
 * caller, and holds the known channel code strings as constants.
 */
package com.garlara.secret.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.garlara.framework.util.ImageUtils;

/**
 * 渠道包工具类
 */
public class ChannelUtils {


    /**
     * 检查当前渠道是否与给定的渠道码一致
     */
    public static boolean isChannelMatch(Context context, String code) {
        String channel = "";
        try {
            // A NameNotFoundException leaves channel empty, which makes the method return false.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing key yields the empty default, so the match then fails.
            channel = appInfo.metaData.getString("UMENG_CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Both values must pass ImageUtils.isNotEmpty before the exact, case-sensitive comparison,
        // so two empty values give false rather than a match.
        if (ImageUtils.isNotEmpty(channel) && ImageUtils.isNotEmpty(code)) {
            return code.equals(channel) ? true : false;
        } else {
            return false;
        }
    }


    public static final String CHANNEL_010003G = "010003G";
    public static final String CHANNEL_010002L = "010002L";
    public static final String CHANNEL_010002S = "010002S";
    public static final String CHANNEL_010004D = "010004D";
    public static final String CHANNEL_010002W = "010002W";
    public static final String CHANNEL_010001H = "010001H";
    public static final String CHANNEL_010003W = "010003W";


}
