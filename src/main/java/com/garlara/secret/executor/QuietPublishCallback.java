/*
 * Handles a publish reply like PublishCallback but without any toasts. Only a success code passes
 * the raw response to the callback; non-ok codes and network failures give the caller nothing.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

class QuietPublishCallback extends BaseExcutor.UCallBack {

    final HotspotCommentExecutor executor;
    final AjaxCallBack callback;

    QuietPublishCallback(HotspotCommentExecutor commentExecutor, boolean showProgress, AjaxCallBack callback) {
        commentExecutor.super(showProgress);
        executor = commentExecutor;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // Base failure handling only; the caller's callback is not told.
        super.onFailure(t, errorNo, strMsg);
    }

    @Override
    public void handleResponse(String res) {
        super.handleResponse(res);
        ApiResponse apiResponse = new ApiResponse(res);
        if (apiResponse.isCodeOk()) {
            // callback is used without a null check, so callers must supply one.
            callback.onSuccess(res);
        }
    }
}
