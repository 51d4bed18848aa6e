/*
 * Passes the raw response string of an AlbumExecutor request to an optional DataCallback after the
 * base class has handled it. No status check or parsing is done here.
 */
package com.garlara.secret.executor;

class ExecutorCallBack extends BaseExcutor.UCallBack {
    final AlbumExecutor executor;
    final BaseExcutor.DataCallback callback;
    ExecutorCallBack(AlbumExecutor owner,boolean showProgress,BaseExcutor.DataCallback listener) {
        // The owner supplies the enclosing instance of the inner UCallBack class, and showProgress
        // is passed to it unchanged.
        owner.super(showProgress);
        executor=owner;
        callback=listener;
    }

    @Override
    public void onSuccess(Object object) {
        handleResponse((String) object);
    }

    @Override
    public void handleResponse(String resultStr) {
        super.handleResponse(resultStr);
        if (callback != null) {
            callback.onResult(resultStr);
        }
    }
}
