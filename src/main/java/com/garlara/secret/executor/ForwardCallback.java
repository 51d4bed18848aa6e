/*
 * Passes the raw reply of an AlbumExecutor request to an optional ResultCallback after base
 * handling. Failures use the inherited onFailure only.
 */
package com.garlara.secret.executor;

class ForwardCallback extends BaseExcutor.UCallBack {

    final AlbumExecutor outer;
    final BaseExcutor.ResultCallback callback;

    ForwardCallback(AlbumExecutor albumExecutor, boolean showProgress, BaseExcutor.ResultCallback callback) {
        // The album executor is the enclosing instance required by the inner UCallBack class.
        albumExecutor.super(showProgress);
        outer = albumExecutor;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }

    @Override
    public void handleResponse(String res) {
        // Base handling runs first, then the raw string is forwarded unparsed.
        super.handleResponse(res);
        if (callback != null) {
            callback.onResult(res);
        }
    }
}
