/*
 * HTTP handler that runs HttpHandler's own success handling and then forwards the result string to
 * an optional callback. When a re-login is signalled, it reissues
 * TopicExecutor.supportTopicComment with the same arguments it was built with.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

final class ForwardingHttpHandlerA extends HttpHandler {
    final BaseExcutor.ResultCallback callback;
    /**
     * Kept only so onReLogin can resend the request with the original chatId and type.
     */
    final String chatId;
    final int type;

    ForwardingHttpHandlerA(BaseExcutor.ResultCallback callback, String chatId, int type) {
        this.callback = callback;
        this.chatId = chatId;
        this.type = type;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String result) {
        super.onSuccessResult(response, result);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // retry the request after logging in again
        TopicExecutor.supportTopicComment(chatId, type, callback);
    }
}
