/*
 * Lets a response through to the wrapped callback's onSuccess only when ApiResponse.isCodeOk()
 * holds. Every other code is dropped silently after the base handling.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

class ValidateSuccessGateCallback extends ContextExcuter.UCallBack {
    final RelationExecutor owner;
    final AjaxCallBack callback;

    ValidateSuccessGateCallback(RelationExecutor owner, AjaxCallBack callback) {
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
        final ApiResponse apiResponse = new ApiResponse(response);
        if (apiResponse.isCodeOk()) {
            // Only a successful code reaches callback, so callback must be non-null on that path.
            callback.onSuccess(response);
        }
    }
}
