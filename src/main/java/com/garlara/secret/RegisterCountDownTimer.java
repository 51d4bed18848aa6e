/*
 * Drives the get-code button during the resend wait. Each tick shows the whole seconds left.
 * Finishing re-enables the button, restores its color and label, and shows the audio code button.
 */
package com.garlara.secret;

import android.os.CountDownTimer;

class RegisterCountDownTimer extends CountDownTimer {

  private final RegisterActivity activity;

  RegisterCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Integer division truncates, so 59,400 ms remaining shows 59.
    String text = millisUntilFinished / 1000 + "秒后重新获取";
    activity.getCodeButton.setText(text);
  }

  @Override
  public void onFinish() {
    activity.getCodeButton.setEnabled(true);
    activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
    activity.getCodeButton.setText("获取验证码");
    activity.show(activity.audioCodeButton);
  }
}
