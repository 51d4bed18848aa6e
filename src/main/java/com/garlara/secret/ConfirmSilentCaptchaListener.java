/*
 * Provides a captcha confirm listener for the confirm screen whose onConfirm takes no action with
 * the captcha or the dialog.
 */
package com.garlara.secret;

import com.garlara.view.CaptchaAlertDialog;

class ConfirmSilentCaptchaListener implements CaptchaAlertDialog.OnConfirmListener {

  private final RegisterConfirmActivity activity;

  ConfirmSilentCaptchaListener(RegisterConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm(String captcha, CaptchaAlertDialog dialog) {
  }
}
