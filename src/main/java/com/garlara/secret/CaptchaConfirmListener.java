/*
 * Confirm-button listener for the captcha dialog: it reaches the activity through the outer
 * callback and passes the entered text to checkCaptcha.
 */
package com.garlara.secret;

import com.garlara.view.CaptchaAlertDialog;

class CaptchaConfirmListener implements CaptchaAlertDialog.OnConfirmListener {
   final CaptchaCheckCallback outer;

   CaptchaConfirmListener(CaptchaCheckCallback outer) {
      this.outer = outer;
   }

   @Override
   public void onConfirm(String captchaText, CaptchaAlertDialog dialog) {
      this.outer.activity.checkCaptcha(captchaText);
   }
}
