/*
 * HTTP handler that hands the whole ApiResponse to the optional callback instead of the result
 * string.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

final class ForwardingUserHandler extends HttpHandler {
    final BaseExcutor.ResultCallback callback;

    ForwardingUserHandler(BaseExcutor.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String result) {
        // HttpHandler's own onSuccessResult is never called here, unlike the other handlers.
        if (callback != null) {
            callback.onResult(response);
        }
    }
}
