/*
 * Retries the login with the captcha the user confirmed; the dialog is not dismissed here.
 */
package com.garlara.secret;

import com.garlara.view.CaptchaAlertDialog;

class LoginCaptchaListener implements CaptchaAlertDialog.OnConfirmListener {
    final LoginActivity activity;

    LoginCaptchaListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String captcha, CaptchaAlertDialog dialog) {
        activity.login(captcha);
    }
}
