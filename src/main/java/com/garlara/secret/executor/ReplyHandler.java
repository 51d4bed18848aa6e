package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

/**
 * Result of a reply to a secret: the raw reply goes to the callback on success; server errors are
 * shown by HttpHandler.
 */
class ReplyHandler extends HttpHandler {
    final BaseExcutor.ResultCallback<String> callback;

    ReplyHandler(BaseExcutor.ResultCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        if (callback != null) {
            callback.onResult(content);
        }
    }
}
