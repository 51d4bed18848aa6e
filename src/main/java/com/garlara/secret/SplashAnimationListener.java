/*
 * When the splash animation ends, decides where to go. If a lock password is set, it opens the
 * lock screen for the saved lock type with startActivityForResult. Otherwise it moves on through
 * openNextScreen.
 */
package com.garlara.secret;

import android.content.Intent;
import android.view.animation.Animation;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.face.lock.GestureVerifyActivity;

class SplashAnimationListener implements Animation.AnimationListener {

  private final SplashActivity activity;

  SplashAnimationListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // The exit foreground type is reset to -1 at each animation end, before the lock check.
    UserSession.saveExitForegroundType(activity.getApplicationContext(), -1);
    boolean has = UserSession.getLockPasswordState(activity.getApplicationContext());
    if (has) {
      int type = UserSession.getLockType(activity.getApplicationContext());
      // Type 1 opens the password lock page with openLockPageType 3 and request code 123. Type 2
      // opens the gesture check with request code 456. Any other type starts nothing.
      switch (type) {
        case 1:
          Intent goLockIntent = new Intent(activity.context, LockSettingPasswordActivity.class);
          goLockIntent.putExtra("openLockPageType", 3);
          activity.startActivityForResult(goLockIntent, 123);
          break;
        case 2:
          Intent goGestureIntent = new Intent(activity.context, GestureVerifyActivity.class);
          activity.startActivityForResult(goGestureIntent, 456);
          break;
      }
    } else {
      activity.openNextScreen();
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
