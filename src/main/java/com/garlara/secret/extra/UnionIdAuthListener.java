/*
 * Authorization listener that reports a uid and union id to the OAuth callback. Cancel and error
 * only show a toast. For platforms other than QQ and Qzone, both values come straight from the
 * auth bundle. For QQ and Qzone, the union id is fetched with the bundle's access token, and
 * UnionIdLookupCallback delivers it with the uid later.
 */
package com.garlara.secret.extra;

import android.os.Bundle;

import com.garlara.view.toast.IlunToast;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class UnionIdAuthListener implements SocializeListeners.UMAuthListener {
  final ShareManager owner;
  final IlunToast toast;
  final ShareManager.OAuthCallback callback;

  UnionIdAuthListener(ShareManager owner, IlunToast toast, ShareManager.OAuthCallback callback) {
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
    String uid = this.owner.getBundleString(bundle, "uid");
    if(media != SHARE_MEDIA.QZONE && media != SHARE_MEDIA.QQ) {
      // When no callback is set, the non-QQ result is dropped. The QQ branch still makes its
      // network lookup and checks the callback only when the answer arrives.
      if(this.callback != null) {
        String unionId = this.owner.getBundleString(bundle, "unionid");
        this.callback.onAuthResult(uid, unionId);
      }
    } else {
      String accessToken = this.owner.getBundleString(bundle, "access_token");
      this.owner.fetchQqUnionId(accessToken, new UnionIdLookupCallback(this, uid));
    }

  }

  @Override
  public void onError(SocializeException e, SHARE_MEDIA media) {
    this.toast.show("授权错误");
  }

  @Override
  public void onStart(SHARE_MEDIA media) {
  }
}
