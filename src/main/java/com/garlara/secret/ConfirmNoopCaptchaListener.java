/*
 * Supplies a captcha confirm listener whose onConfirm ignores both the entered captcha and the
 * dialog, so confirming sends no request.
 */
package com.garlara.secret;

import com.garlara.view.CaptchaAlertDialog;

class ConfirmNoopCaptchaListener implements CaptchaAlertDialog.OnConfirmListener {

  private final RegisterConfirmActivity activity;

  ConfirmNoopCaptchaListener(RegisterConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm(String captcha, CaptchaAlertDialog dialog) {
  }
}
