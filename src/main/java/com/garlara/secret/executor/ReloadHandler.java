/*
 * Handler for loading commodities of one category. It passes the raw JSON string to the callback
 * on success and keeps the category so the load can be repeated.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

class ReloadHandler extends HttpHandler {
    final FaceCoinExecutor owner;
    final BaseExcutor.ResultCallback callback;
    final int typeId;

    ReloadHandler(FaceCoinExecutor owner, BaseExcutor.ResultCallback ilunResponse, int commodityType) {
        this.owner = owner;
        callback = ilunResponse;
        typeId = commodityType;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String jsonString) {
        super.onSuccessResult(response, jsonString);
        if (callback != null)
            callback.onResult(jsonString);
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // After re-login, the same category is loaded again with the same callback.
        owner.loadCommoditiesByCategory(typeId, callback);
    }
}
