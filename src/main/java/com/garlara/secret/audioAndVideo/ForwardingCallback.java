/*
 * Lets the base UCallBack handle each string reply, then passes the raw reply to the wrapped
 * callback. There is no null check, so the callback must not be null.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.executor.BaseExcutor;

class ForwardingCallback extends BaseExcutor.UCallBack {
    final AVchatExecutor owner;

    final BaseExcutor.ResultCallback callback;

    ForwardingCallback(AVchatExecutor executor, boolean refreshToken, BaseExcutor.ResultCallback originalCallback) {
        executor.super(refreshToken);
        owner = executor;
        this.callback = originalCallback;
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((String) o);
    }

    @Override
    public void handleResponse(String data) {
        super.handleResponse(data);
        callback.onResult(data);
    }
}
