package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

/**
 * Result of liking a topic comment: the raw reply goes to the callback on success, and after a
 * re-login the same like is sent again.
 */
class CommentSupportHandler extends HttpHandler {
    final BaseExcutor.ResultCallback<String> callback;
    final String topicCommentId;
    final int isSupport;

    CommentSupportHandler(BaseExcutor.ResultCallback<String> callback, String topicCommentId, int isSupport) {
        this.callback = callback;
        this.topicCommentId = topicCommentId;
        this.isSupport = isSupport;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        if (callback != null) {
            callback.onResult(content);
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        TopicExecutor.supportTopicComment(topicCommentId, isSupport, callback);
    }
}
