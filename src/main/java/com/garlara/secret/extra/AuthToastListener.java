/*
 * Handles the result of a platform authorization. Cancel and error only show a toast. Success asks
 * the owner's share service for the platform's user profile and passes the returned authorization
 * bundle to a UserInfoDataListener.
 */
package com.garlara.secret.extra;

import android.os.Bundle;

import com.garlara.view.toast.IlunToast;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class AuthToastListener implements SocializeListeners.UMAuthListener {
  final ShareManager owner;
  final IlunToast toast;
  final ShareManager.OAuthCallback callback;

  AuthToastListener(ShareManager owner, IlunToast toast, ShareManager.OAuthCallback callback) {
    this.owner = owner;
    this.toast = toast;
    this.callback = callback;
  }

  @Override
  public void onCancel(SHARE_MEDIA media) {
    this.toast.show("取消授权");
  }

  @Override
  public void onComplete(Bundle bundle, SHARE_MEDIA media) {
    // The OAuth callback is not called here. It is reached only after the profile data arrives,
    // when that listener builds the user.
    this.owner.shareService.getPlatformInfo(this.owner.activity, media, new UserInfoDataListener(this, media, bundle));
  }

  @Override
  public void onError(SocializeException e, SHARE_MEDIA media) {
    this.toast.show("授权错误");
  }

  @Override
  public void onStart(SHARE_MEDIA media) {
  }
}
