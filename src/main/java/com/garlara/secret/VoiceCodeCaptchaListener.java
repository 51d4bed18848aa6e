/*
 * After the captcha is confirmed, puts the confirm screen into counting mode for a voice code. The
 * tip names the number being called, the voice button is hidden, a 60 count starts, and verifyCode
 * is called with the captcha.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.view.CaptchaAlertDialog;

class VoiceCodeCaptchaListener implements CaptchaAlertDialog.OnConfirmListener {

  private final RegisterConfirmActivity activity;

  VoiceCodeCaptchaListener(RegisterConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm(String captcha, CaptchaAlertDialog dialog) {
    activity.counting = true;
    activity.tipText.setText("输入我们拨打至" + activity.phoneNumber + "的语音验证码");
    activity.voiceCodeButton.setVisibility(View.INVISIBLE);
    activity.codeCountdownView.setCount(60);
    activity.codeCountdownView.start();
    activity.codeCountdownView.setBackgroundResource(R.drawable.login_background_default);
    activity.verifyCode(captcha);
  }
}
