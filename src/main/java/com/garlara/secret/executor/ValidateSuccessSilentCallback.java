/*
 * Passes the response to the wrapped callback only when its parsed code is successful. Any other
 * code is dropped without a toast or a callback.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

class ValidateSuccessSilentCallback extends ContextExcuter.UCallBack {
    final RelationExecutor owner;
    final AjaxCallBack callback;

    ValidateSuccessSilentCallback(RelationExecutor owner, AjaxCallBack callback) {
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
        // Failures get only the base handling because this override just calls super, so callback
        // is never notified of them.
        super.onFailure(t, errorNo, strMsg);
    }
}
