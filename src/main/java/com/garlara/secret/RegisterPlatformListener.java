/*
 * Receives platform login results for registration and ignores auth messages. A user with a
 * non-null uid is stored on the activity, and that uid switches the screen to bind mode.
 */
package com.garlara.secret;

import com.garlara.secret.entity.PlatformUser;
import com.garlara.secret.extra.ShareManager;

class RegisterPlatformListener implements ShareManager.OAuthCallback {

  private final RegisterActivity activity;

  RegisterPlatformListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAuthResult(String title, String message) {
  }

  @Override
  public void onUserInfo(PlatformUser user) {
    if (user != null && user.getUid() != null) {
      activity.platformUser = user;
      String uid = user.getUid();
      activity.showBindMode(uid);
    }
  }
}
