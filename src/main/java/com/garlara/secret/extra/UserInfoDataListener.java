/*
 * Receives platform profile data after authorization and turns it into a PlatformUser for the
 * OAuth callback. A progress dialog shows from start until the data arrives. Other platforms build
 * the user at once from the auth bundle and profile map. QQ and Qzone first fetch the union id
 * with the access token and finish in UserInfoUnionIdCallback.
 */
package com.garlara.secret.extra;

import android.os.Bundle;

import com.garlara.framework.util.Logger;
import com.garlara.secret.R;
import com.garlara.secret.entity.PlatformUser;
import com.garlara.view.UProgressDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class UserInfoDataListener implements SocializeListeners.UMDataListener {
  final AuthToastListener parent;
  final SHARE_MEDIA media;
  final Bundle bundle;
  /**
   * The dialog is created in the constructor, shown in onStart and hidden first thing in
   * onComplete, whatever the status.
   */
  UProgressDialog dialog;

  UserInfoDataListener(AuthToastListener parent, SHARE_MEDIA media, Bundle bundle) {
    this.parent = parent;
    this.media = media;
    this.bundle = bundle;
    this.dialog = new UProgressDialog(this.parent.owner.activity, R.style.DialogStyle);
  }

  @Override
  public void onComplete(int status, Map<String, Object> info) {
    this.dialog.hide();
    // A status other than 200, or null info, only logs an error, so the callback never learns of
    // the failure.
    if(status == 200 && info != null) {
      if(this.media != SHARE_MEDIA.QZONE && this.media != SHARE_MEDIA.QQ) {
        PlatformUser user = this.parent.owner.buildPlatformUser(this.media, this.bundle, info);
        if(this.parent.callback != null) {
          this.parent.callback.onUserInfo(user);
        }
      } else {
        String accessToken = this.parent.owner.getBundleString(this.bundle, "access_token");
        this.parent.owner.fetchQqUnionId(accessToken, new UserInfoUnionIdCallback(this, info));
      }
    } else {
      Logger.error("ShareMamager", "获取用户信息错误");
    }

  }

  @Override
  public void onStart() {
    this.dialog.show();
  }
}
