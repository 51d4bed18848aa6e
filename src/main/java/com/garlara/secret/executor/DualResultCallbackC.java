/*
 * Connects a game request to a DataCallback. The reply string and the failure message are each
 * passed on after the inherited handling, and nothing is forwarded when the callback is null.
 */
package com.garlara.secret.executor;

class DualResultCallbackC extends BaseExcutor.UCallBack {
    final GameExecutor owner;
    final GameExecutor.DataCallback callback;

    DualResultCallbackC(GameExecutor owner, boolean showProgress, GameExecutor.DataCallback ilunResponse) {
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
        // Inherited reply processing runs before the callback hears anything.
        super.handleResponse(s);
        if (callback != null) {
            callback.onFailure(s);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        if (callback != null) {
            callback.onSuccess(strMsg);
        }
    }
}
