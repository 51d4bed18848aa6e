/*
 * Handles the reply to a code request; on success it toasts that the code was sent and starts the
 * activity's resend countdown.
 */
package com.garlara.secret.module.pay;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

class CaptchaSendHandler extends HttpHandler {
    final CaptchaConfirmListener owner;

    CaptchaSendHandler(CaptchaConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        owner.activity.showToastMessage("验证码已发送");
        owner.activity.startCodeCountdown();
    }
}
