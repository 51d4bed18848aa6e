/*
 * Handles AlbumExecutor responses. The base UCallBack handling runs first, and then the result
 * goes to an optional ResultCallback.
 */
package com.garlara.secret.executor;

class OuterCallbackForwarder extends BaseExcutor.UCallBack {
    final AlbumExecutor owner;
    final BaseExcutor.ResultCallback callback;

    OuterCallbackForwarder(AlbumExecutor owner, boolean showDialog, BaseExcutor.ResultCallback callback) {
        owner.super(showDialog);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((String)o);
    }

    @Override
    public void handleResponse(String response) {
        super.handleResponse(response);
        if (callback != null) {
            callback.onResult(response);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        if (callback != null) {
            // A failure reports an empty string, the same value a blank successful response would
            // give. A null callback is skipped on both paths.
            callback.onResult("");
        }
    }
}
