/*
 * OAuth callback used by the share board. Authorization results are ignored. When the platform
 * user profile arrives, it logs in (mode 0) or binds (any other mode) that user at the stored
 * position, with a PlatformUpdateCallback that reports the share once the server accepts.
 */
package com.garlara.secret.extra;

import com.garlara.secret.entity.PlatformUser;
import com.umeng.socialize.bean.SHARE_MEDIA;

class PlatformUserCallback implements ShareManager.OAuthCallback {
  final ShareBoardDialog.ShareBoardAdapter adapter;
  final SHARE_MEDIA media;
  final int position;
  final int mode;

  PlatformUserCallback(ShareBoardDialog.ShareBoardAdapter adapter, SHARE_MEDIA media, int position, int mode) {
    this.adapter = adapter;
    this.media = media;
    this.position = position;
    this.mode = mode;
  }

  @Override
  public void onAuthResult(String uid, String unionId) {
  }

  @Override
  public void onUserInfo(PlatformUser user) {
    PlatformUpdateCallback updateCallback = new PlatformUpdateCallback(this);
    if(this.mode == 0) {
      this.adapter.loginWithPlatform(this.position, user, updateCallback);
    } else {
      this.adapter.bindPlatform(this.position, user, updateCallback);
    }

  }
}
