/*
 * Handles a GameExecutor HTTP reply and always answers the optional callback. A response string is
 * forwarded after the base handling, and a failure is reported as null after the base failure
 * handling, with no toast.
 */
package com.garlara.secret.executor;

class NullOnFailureStringCallbackA extends BaseExcutor.UCallBack {
    final GameExecutor owner;
    final BaseExcutor.ResultCallback callback;

    NullOnFailureStringCallbackA(GameExecutor owner, boolean flag, BaseExcutor.ResultCallback callback) {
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

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
        if (callback != null) {
            // The caller's onResult must treat null as the failure signal.
            callback.onResult(null);
        }
    }
}
