/*
 * Checks the result code after the base handling. Success forwards the response to the wrapped
 * callback's onSuccess. Code 6013 toasts the server message and signals failure. Any other code
 * only toasts.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class ResultToastCallback extends ContextExcuter.UCallBack {
    final RelationExecutor owner;
    final AjaxCallBack callback;

    ResultToastCallback(RelationExecutor owner, AjaxCallBack callback) {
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
        } else if(apiResponse.getCode() == 6013){
            new IlunToast(owner.context).show(apiResponse.getCodeMsg());
            // The failure call passes a null Throwable, error number 0 and an empty message, so
            // the callback's onFailure must accept a null Throwable.
            callback.onFailure(null, 0, "");
        } else {
            new IlunToast(owner.context).show(apiResponse.getCodeMsg());
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // Transport failures stop at the base handling, and callback is not told.
        super.onFailure(t, errorNo, strMsg);
    }
}
