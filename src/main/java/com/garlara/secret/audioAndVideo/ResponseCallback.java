/*
 * Wraps an optional result callback for an executor request. The base UCallBack handles each
 * string reply first, then the raw reply goes to the callback if one was given. Failures reach
 * only the base class, so the callback never hears about them.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.executor.BaseExcutor;

class ResponseCallback extends BaseExcutor.UCallBack {

    final AVchatExecutor owner;

    final BaseExcutor.ResultCallback callback;

    ResponseCallback(AVchatExecutor executor, boolean refreshToken, BaseExcutor.ResultCallback originalCallback) {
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
        if (callback != null) {
            callback.onResult(data);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
