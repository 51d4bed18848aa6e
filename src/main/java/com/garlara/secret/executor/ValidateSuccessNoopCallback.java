/*
 * Forwards the response to the wrapped callback only when the parsed code is successful.
 * Unsuccessful codes produce no feedback.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

class ValidateSuccessNoopCallback extends ContextExcuter.UCallBack {
    final RelationExecutor owner;
    final AjaxCallBack callback;

    ValidateSuccessNoopCallback(RelationExecutor owner, AjaxCallBack callback) {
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
            callback.onSuccess(response);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // The override only calls super, so a transport failure is never passed to callback and
        // the caller sees nothing.
        super.onFailure(t, errorNo, strMsg);
    }
}
