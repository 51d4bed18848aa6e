/*
 * Handles the reply to a verification-code request from AlipayBindActivity. A success code starts
 * the activity's codeTimer and confirms with a toast; otherwise the server's code message is
 * shown. onSuccess casts the raw reply and delegates to handleCodeResponse, which still calls the
 * base onSuccess.
 */
package com.garlara.secret.redpacket;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

class SendCodeCallBack extends AjaxCallBack {
    final AlipayBindActivity activity;

    SendCodeCallBack(AlipayBindActivity activity) {
        this.activity = activity;
    }

    public void handleCodeResponse(String s) {
        super.onSuccess(s);
        ApiResponse apiresponse = new ApiResponse(s);
        if (apiresponse.isCodeOk()) {
            activity.codeTimer.start();
            activity.showToast("验证码已发送");
        } else {
            activity.showToast(apiresponse.getCodeMsg());
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
    }

    @Override
    public void onSuccess(Object obj) {
        handleCodeResponse((String) obj);
    }
}
