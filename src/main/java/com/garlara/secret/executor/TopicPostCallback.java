/*
 * Passes the raw response of TopicExecutor.postComment to an optional ResultCallback after the
 * base UCallBack handling.
 */
package com.garlara.secret.executor;

class TopicPostCallback extends BaseExcutor.UCallBack {

    final TopicExecutor owner;
    final BaseExcutor.ResultCallback callback;

    TopicPostCallback(TopicExecutor owner,
            boolean showDialog, BaseExcutor.ResultCallback listener) {
        // The owning executor is the enclosing instance for the inner UCallBack class, and
        // postComment passes false for showDialog.
        owner.super(showDialog);
        this.owner = owner;
        callback = listener;
    }

    @Override
    public void onSuccess(Object content) {
        handleResponse((String) content);
    }

    @Override
    public void handleResponse(String res) {
        // The base handling runs before the listener is told, and a null listener is skipped.
        super.handleResponse(res);

        if (callback != null) {
            callback.onResult(res);
        }
    }
}
