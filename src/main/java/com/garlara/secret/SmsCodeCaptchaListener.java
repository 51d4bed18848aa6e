/*
 * After the captcha is confirmed, puts the confirm screen into counting mode for an SMS code. It
 * names the target number, hides the voice code button, starts a 60 count on the countdown view
 * and requests the code with the captcha.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.view.CaptchaAlertDialog;

class SmsCodeCaptchaListener implements CaptchaAlertDialog.OnConfirmListener {

  private final RegisterConfirmActivity activity;

  SmsCodeCaptchaListener(RegisterConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm(String captcha, CaptchaAlertDialog dialog) {
    activity.counting = true;
    activity.tipText.setText("输入我们发送至" + activity.phoneNumber + "的验证码");
    activity.voiceCodeButton.setVisibility(View.INVISIBLE);
    activity.codeCountdownView.setCount(60);
    activity.codeCountdownView.start();
    activity.codeCountdownView.setBackgroundResource(R.drawable.login_background_default);
    activity.getSMScode(captcha);
  }
}
