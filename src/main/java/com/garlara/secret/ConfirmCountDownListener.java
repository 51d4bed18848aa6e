/*
 * Forwards only the end of the code countdown to the confirm activity's onCountdownEnd, and
 * ignores each tick.
 */
package com.garlara.secret;

import com.garlara.view.CountTextView;

class ConfirmCountDownListener implements CountTextView.OnCountDownListener {

  private final RegisterConfirmActivity activity;

  ConfirmCountDownListener(RegisterConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTick() {
  }

  @Override
  public void onFinish() {
    activity.onCountdownEnd();
  }
}
