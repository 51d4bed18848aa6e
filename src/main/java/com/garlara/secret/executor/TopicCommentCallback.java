/*
 * Forwards the raw string response of TopicExecutor.loadComments, sent through HttpRequestBuilder,
 * to an optional ResultCallback.
 */
package com.garlara.secret.executor;

import com.garlara.secret.util.HttpCallback;

class TopicCommentCallback extends HttpCallback {

    final TopicExecutor owner;
    final BaseExcutor.ResultCallback callback;

    TopicCommentCallback(TopicExecutor owner,
            BaseExcutor.ResultCallback listener) {
        this.owner = owner;
        callback = listener;
    }

    @Override
    public void onSuccess(Object content) {
        handleResponse((String) content);
    }

    @Override
    public void handleResponse(String res) {
        // The base HttpCallback handling runs first, and a null callback skips the forwarding.
        super.handleResponse(res);
        if (callback != null) {
            callback.onResult(res);
        }
    }

}
