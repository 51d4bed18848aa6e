/*
 * Handler for a coin request that passes the parsed ApiResponse, not the raw string, to its
 * callback on success.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

final class ExchangeHandler extends HttpHandler {
    final BaseExcutor.ResultCallback callback;

    ExchangeHandler(BaseExcutor.ResultCallback ilunResponse) {
        callback = ilunResponse;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String jsonString) {
        super.onSuccessResult(response, jsonString);
        if (callback != null) {
            callback.onResult(response);
        }
    }

    @Override
    public void onReLogin() {
        // After re-login, the balance load is started again with the same callback.
        super.onReLogin();
        FaceCoinExecutor.loadCoinBalance(callback);
    }
}
