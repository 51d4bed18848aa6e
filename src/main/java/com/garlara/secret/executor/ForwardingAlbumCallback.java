/*
 * Bridges a GameExecutor HTTP reply to a GameExecutor.DataCallback. After the base handling, a
 * response string is passed to the callback's onFailure. A transport failure's strMsg is passed to
 * its onSuccess. A null callback drops both.
 */
package com.garlara.secret.executor;

class ForwardingAlbumCallback extends BaseExcutor.UCallBack {
    final GameExecutor owner;
    final GameExecutor.DataCallback callback;

    ForwardingAlbumCallback(GameExecutor owner, boolean flag, GameExecutor.DataCallback callback) {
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
            // Receives the raw response string handed to handleResponse.
            callback.onFailure(result);
        }
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
        if (callback != null) {
            // Receives only the message text; the Throwable and errorNo stop at the base handling.
            callback.onSuccess(strMsg);
        }
    }
}
