/*
 * Stand-in for the Umeng share SDK's WeChat handler (com.umeng.socialize, not served by a registry). It answers
 * for real whether the WeChat client is installed on the device (isClientInstalled); sharing and sign-in through
 * it are not possible here (see UMSocialService).
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Context context;

    public UMWXHandler(Context context, String appId, String appSecret) {
        this.context = context;
    }

    public boolean isClientInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
