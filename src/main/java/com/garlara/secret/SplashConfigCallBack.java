/*
 * Applies the splash config returned by the server. On a success code it parses a Splash, starts a
 * download when the image URL is new, and writes the jump target, colors, icons, counters and
 * first visit time into preferences. A non-OK code only clears the stored target URI. A null
 * response or a null Splash changes nothing.
 */
package com.garlara.secret;

import android.text.TextUtils;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Splash;
import com.garlara.secret.executor.AccountExecutor;

import net.tsz.afinal.http.AjaxCallBack;

class SplashConfigCallBack extends AjaxCallBack<Object> {

  private final SplashActivity activity;

  SplashConfigCallBack(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object o) {
    handleSplashResponse((String) o);
  }

  public void handleSplashResponse(String response) {
    super.onSuccess(response);
    if (response != null) {
      ApiResponse apiResponse = new ApiResponse(response);
      if (apiResponse.isCodeOk()) {
        Splash splash = apiResponse.parseInfo(Splash.class);
        if (splash == null) {
          return;
        }
        splash.parseTopAndFootColor();
        activity.splashUrl = splash.getImage_url();
        // The image is downloaded only when the URL is non-empty and differs from splashLastUrl,
        // so an unchanged image is not fetched again.
        if (!TextUtils.isEmpty(activity.splashUrl) && !activity.splashUrl.equals(
          activity.splashLastUrl)) {
          activity.downloadSplash();
        }

        String targetUrl = splash.getJumpurl();
        // A jump URL that fails isCorrect is stored as an empty string, which clears any earlier
        // target.
        if (activity.isCorrect(targetUrl)) {
          PreferenceHelper.putString3(activity, "KEY_SPLASH_TARGET_URI", targetUrl);
        } else {
          PreferenceHelper.putString3(activity, "KEY_SPLASH_TARGET_URI", "");
        }

        // A group status of 0 leaves the previously saved value in place.
        int groupStatus = splash.getPrvStatus();
        if (groupStatus != 0) {
          PreferenceHelper.putInt3(activity, "SELF_CHAT_GROUP_STATU", groupStatus);
        }

        // Each status below is stored even when it is 0. The matching color or icon string is
        // written only for a non-zero status, so an earlier string can stay under its key.
        int footStatus = splash.getFloorColorStatus();
        PreferenceHelper.putInt3(activity, "KEY_FOOT_COLOR_STATUS", footStatus);
        if (footStatus != 0) {
          String color = splash.getfColor();
          PreferenceHelper.putString3(activity, "KEY_FOOT_COLOR", color);
        }

        int topStatus = splash.getTopColorStatus();
        PreferenceHelper.putInt3(activity, "KEY_TOP_COLOR_STATUS", topStatus);
        if (topStatus != 0) {
          String color = splash.gettColor();
          PreferenceHelper.putString3(activity, "KEY_TOP_COLOR", color);
        }

        int iconStatus = splash.getFloorIconStatus();
        PreferenceHelper.putInt3(activity, "KEY_TOP_ICON_STATUS", iconStatus);
        if (iconStatus != 0) {
          String list = splash.getIconList();
          PreferenceHelper.putString3(activity, "KEY_TOP_ICON", list);
        }

        // These three counters are saved only when positive; zero or negative values keep what was
        // stored before.
        int hydrangeaEnd = splash.getHydrangeaEnd();
        if (hydrangeaEnd > 0) {
          PreferenceHelper.putInt3(activity, "KEY_HYDRANGEA_END", hydrangeaEnd);
        }
        int sendNum = splash.getSendNum();
        if (sendNum > 0) {
          PreferenceHelper.putInt3(activity, "KEY_SEND_NUM", sendNum);
        }
        int receNum = splash.getReceNum();
        if (receNum > 0) {
          PreferenceHelper.putInt3(activity, "KEY_RECE_NUM", receNum);
        }

        AccountExecutor.saveFirstVisitTime(splash.getCurrentTime());
      } else {
        PreferenceHelper.putString3(activity, "KEY_SPLASH_TARGET_URI", "");
      }
    }
  }
}
