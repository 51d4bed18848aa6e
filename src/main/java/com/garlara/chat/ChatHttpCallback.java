/*
 * Shared callback for the side panel's requests. Success dismisses the guess dialog by passing
 * false, a server error toasts the response's code message, and a transport failure shows the
 * panel's network error.
 */
package com.garlara.chat;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class ChatHttpCallback extends HttpCallback {
    final ChatSidePanel owner;

    ChatHttpCallback(ChatSidePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String body) {
        super.onSuccessResult(response, body);
        owner.dismissGuessDialog(false);
    }

    @Override
    public void onServerError(ApiResponse response, String body) {
        super.onServerError(response, body);
        owner.showToast(response.getCodeMsg());
    }

    @Override
    public void onFailure(Throwable e, int code, String msg) {
        super.onFailure(e, code, msg);
        owner.showNetworkError();
    }
}
