package com.garlara.secret.executor;

/**
 * Bound to a BackgroundExcutor. Forwards the response string; on failure only the base handling runs
 * and the callback is not called.
 */
class ForwardingStringCallbackF extends BaseExcutor.UCallBack {
    final BackgroundExcutor owner;
    final BaseExcutor.ResultCallback callback;

    ForwardingStringCallbackF(BackgroundExcutor owner, boolean flag, BaseExcutor.ResultCallback callback) {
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
        super.onFailure(error, errorNo, strMsg);
    }
}
