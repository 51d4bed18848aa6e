/*
 * Takes the "token" field from the info part of an OK reply and passes it to the callback. A
 * failed code or an empty token means the callback is never called, and no one is told.
 */
package com.garlara.secret.audioAndVideo;

import android.text.TextUtils;

import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.api.ApiResponse;

class TokenResponseCallback extends BaseExcutor.UCallBack {

    final AVchatExecutor owner;
    final BaseExcutor.ResultCallback callback;

    TokenResponseCallback(AVchatExecutor executor, boolean refreshToken, BaseExcutor.ResultCallback callback) {
        executor.super(refreshToken);
        this.owner = executor;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((String) o);
    }

    @Override
    public void handleResponse(String data) {
        super.handleResponse(data);
        ApiResponse rlt = new ApiResponse(data);
        if (rlt.isCodeOk()) {
            String token = rlt.getJsonString("token", rlt.getInfo());
            if (!TextUtils.isEmpty(token)) {
                // The callback is called without a null check, so one must be supplied.
                callback.onResult(token);
            }
        }
    }
}
