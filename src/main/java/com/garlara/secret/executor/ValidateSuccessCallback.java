/*
 * Calls the wrapped callback's onSuccess only when the parsed ApiResponse reports success. Other
 * codes and failures end after the base UCallBack handling, with no toast and no callback.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

class ValidateSuccessCallback extends ContextExcuter.UCallBack {
    final RelationExecutor owner;
    final AjaxCallBack callback;

    ValidateSuccessCallback(RelationExecutor owner, AjaxCallBack callback) {
        owner.super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((String)o);
    }

    @Override
    public void handleResponse(String response) {
        super.handleResponse(response);
        // The parse happens after the base handling, which therefore sees every response,
        // including unsuccessful ones.
        final ApiResponse apiResponse = new ApiResponse(response);
        if (apiResponse.isCodeOk()) {
            callback.onSuccess(response);
        }
    }
}
