package com.garlara.secret.audioAndVideo;

import com.garlara.secret.executor.BaseExcutor;

/**
 * Passes the raw response to the callback every time. The callback must not be null, since it is
 * not checked.
 */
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
        handleSuccess((String) o);
    }

    @Override
    public void handleSuccess(String data) {
        super.handleSuccess(data);
        callback.onResult(data);
    }
}
