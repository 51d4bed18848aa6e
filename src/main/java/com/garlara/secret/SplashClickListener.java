/*
 * Sets the splash activity's hasTargetUri flag to true when the attached view is clicked.
 */
package com.garlara.secret;

import android.view.View;

class SplashClickListener implements View.OnClickListener {

  private final SplashActivity activity;

  SplashClickListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.hasTargetUri = true;
  }
}
