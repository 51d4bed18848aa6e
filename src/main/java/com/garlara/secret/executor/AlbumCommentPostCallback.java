/*
 * Forwards the raw response string from an AlbumExecutor request to an optional ResultCallback,
 * after the base UCallBack handling has run.
 */
package com.garlara.secret.executor;

class AlbumCommentPostCallback extends BaseExcutor.UCallBack {

    final AlbumExecutor owner;
    final BaseExcutor.ResultCallback callback;

    AlbumCommentPostCallback(AlbumExecutor owner, boolean showDialog, BaseExcutor.ResultCallback callback) {
        // UCallBack is an inner class of BaseExcutor, so the owning executor is passed in as the
        // enclosing instance; showDialog goes to the base constructor.
        owner.super(showDialog);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object content) {
        handleResponse((String) content);
    }

    @Override
    public void handleResponse(String res) {
        super.handleResponse(res);
        if (callback != null) {
            callback.onResult(res);
        }
    }
}
