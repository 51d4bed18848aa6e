/*
 * Forwards a game request's raw reply to a ResultCallback after the superclass handles it. The
 * callback is skipped when null.
 */
package com.garlara.secret.executor;

class ForwardResultCallback extends BaseExcutor.UCallBack {
    final GameExecutor owner;
    final BaseExcutor.ResultCallback callback;

    ForwardResultCallback(GameExecutor owner, boolean showProgress, BaseExcutor.ResultCallback ilunResponse) {
        owner.super(showProgress);
        this.owner = owner;
        callback = ilunResponse;
    }

    @Override
    public void onSuccess(Object o) {
        this.handleResponse((String) o);
    }

    @Override
    public void handleResponse(String s) {
        super.handleResponse(s);
        if (callback != null) {
            callback.onResult(s);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
