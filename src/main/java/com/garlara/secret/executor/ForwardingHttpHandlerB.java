/*
 * HTTP handler that first runs HttpHandler's success handling and then passes the result string to
 * the optional callback.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

final class ForwardingHttpHandlerB extends HttpHandler {
    final BaseExcutor.ResultCallback callback;

    ForwardingHttpHandlerB(BaseExcutor.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String result) {
        super.onSuccessResult(response, result);
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
