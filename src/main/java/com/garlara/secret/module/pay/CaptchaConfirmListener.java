/*
 * Requests a verification code when the captcha dialog is confirmed, by posting the activity's
 * phone number and handing the reply to CaptchaSendHandler.
 */
package com.garlara.secret.module.pay;

import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.view.CaptchaAlertDialog;

class CaptchaConfirmListener implements CaptchaAlertDialog.OnConfirmListener {
    final WithdrawActivity activity;

    CaptchaConfirmListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String input, CaptchaAlertDialog dialog) {
        // The typed captcha text and the dialog are not used; only the fixed country parameter and
        // the phone number go in the POST body.
        HttpRequestBuilder.newBuilder().addParam("countryID", "235").addParam("phonenumber", activity.phone).executePost(ApiUrls.checkcodePhp, new CaptchaSendHandler(this));
    }
}
