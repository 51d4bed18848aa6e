/*
 * Handles a GameExecutor HTTP reply by running the base handling and then forwarding the response
 * string to an optional callback. Failures are left entirely to the base class.
 */
package com.garlara.secret.executor;

class ForwardingStringCallbackC extends BaseExcutor.UCallBack {
    final GameExecutor owner;
    final BaseExcutor.ResultCallback callback;

    ForwardingStringCallbackC(GameExecutor owner, boolean flag, BaseExcutor.ResultCallback callback) {
        owner.super(flag);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a String or null, or this cast throws ClassCastException.
        this.handleResponse((String) result);
    }

    @Override
    public void handleResponse(String result) {
        super.handleResponse(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
