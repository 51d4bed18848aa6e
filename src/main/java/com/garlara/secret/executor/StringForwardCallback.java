/*
 * Forwards each successful raw response to an optional BaseExcutor.ResultCallback after the base
 * UCallBack handling, without checking the code. Failures use the inherited handler and skip the
 * callback.
 */
package com.garlara.secret.executor;

class StringForwardCallback extends ContextExcuter.UCallBack {
    final RelationExecutor owner;
    final BaseExcutor.ResultCallback callback;

    StringForwardCallback(RelationExecutor owner, BaseExcutor.ResultCallback callback) {
        owner.super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((String) o);
    }

    @Override
    public void handleResponse(String response) {
        super.handleResponse(response);
        if (callback != null) {
            callback.onResult(response);
        }
    }
}
