/*
 * Wraps a ResultCallback for a game request, handing it the raw reply once the superclass has
 * processed it. A missing callback is skipped.
 */
package com.garlara.secret.executor;

class GameOptionCallback extends BaseExcutor.UCallBack {
    final GameExecutor owner;
    final BaseExcutor.ResultCallback callback;

    GameOptionCallback(GameExecutor owner, boolean showProgress, BaseExcutor.ResultCallback ilunResponse) {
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
}
