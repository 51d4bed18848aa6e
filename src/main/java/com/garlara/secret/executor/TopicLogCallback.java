/*
 * Passes the raw response from TopicExecutor's statistics, support, reply, thumbnail and
 * topic-support calls on to their ResultCallback after the base UCallBack handling.
 */
package com.garlara.secret.executor;

class TopicLogCallback extends BaseExcutor.UCallBack {

    final TopicExecutor owner;
    final BaseExcutor.ResultCallback callback;

    TopicLogCallback(TopicExecutor owner, boolean showDialog,
            BaseExcutor.ResultCallback listener) {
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
        super.handleResponse(res);

        // Unlike the sibling callbacks there is no null check here, so every caller must supply a
        // listener.
        callback.onResult(res);
    }

    @Override
    public void onFailure(Throwable error, int errorno, String msg) {
        // Failures get only the base handling, and the listener hears nothing of them.
        super.onFailure(error, errorno, msg);
    }

}
