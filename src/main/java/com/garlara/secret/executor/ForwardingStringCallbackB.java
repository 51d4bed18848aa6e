/*
 * Handles a GameExecutor HTTP reply by running the base handling and then forwarding the response
 * string to an optional callback.
 */
package com.garlara.secret.executor;

class ForwardingStringCallbackB extends BaseExcutor.UCallBack {
    final GameExecutor owner;
    final BaseExcutor.ResultCallback callback;

    ForwardingStringCallbackB(GameExecutor owner, boolean flag, BaseExcutor.ResultCallback callback) {
        owner.super(flag);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        this.handleResponse((String) result);
    }

    @Override
    public void handleResponse(String result) {
        super.handleResponse(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        // Only the base failure handling runs, so the callback hears nothing when the request
        // fails.
        super.onFailure(error, errorNo, strMsg);
    }
}
