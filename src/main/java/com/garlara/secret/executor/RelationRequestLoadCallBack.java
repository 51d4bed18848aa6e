/*
 * Relation request callback: once the base handling of a response string has run, it forwards that
 * string to an optional callback. Failures get only the base class's handling.
 */
package com.garlara.secret.executor;

class RelationRequestLoadCallBack extends ContextExcuter.UCallBack {
    final RelationExecutor owner;
    final BaseExcutor.ResultCallback callback;

    RelationRequestLoadCallBack(RelationExecutor owner, BaseExcutor.ResultCallback callback) {
        // Qualified call needed because ContextExcuter.UCallBack is an inner class; this
        // constructor takes no flag.
        owner.super();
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
}
