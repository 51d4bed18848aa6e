/*
 * Callback for an album request. It passes the raw response string to a ResultCallback, when one
 * was given, after the base handling. It does not check the response code first.
 */
package com.garlara.secret.executor;

class ListenerCallback extends BaseExcutor.UCallBack {
    final AlbumExecutor owner;
    final BaseExcutor.ResultCallback callback;

    ListenerCallback(AlbumExecutor owner, boolean checkCode, BaseExcutor.ResultCallback callback) {
        owner.super(checkCode);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String)t);
    };

    @Override
    public void handleResponse(String response) {
        super.handleResponse(response);
        // A null callback is allowed; the response then only goes through the base handling.
        if (callback != null){
            callback.onResult(response);
        }
    }
}
