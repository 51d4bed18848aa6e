/*
 * Callback for game requests whose reply needs nothing beyond the superclass: the body is cast to
 * String and handed to the inherited handleResponse.
 */
package com.garlara.secret.executor;

class EmptyCallback extends BaseExcutor.UCallBack {
    final GameExecutor owner;

    EmptyCallback(GameExecutor owner, boolean showProgress) {
        owner.super(showProgress);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object o) {
        this.handleResponse((String) o);
    }

    @Override
    public void handleResponse(String s) {
        super.handleResponse(s);
    }
}
