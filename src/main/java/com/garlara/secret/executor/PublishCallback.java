/*
 * Handles the reply to a publish request from HotspotCommentExecutor. A success code passes the
 * raw response to callback.onSuccess and toasts "发表成功". Other codes toast the server's message,
 * and a network failure toasts "发表失败".
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class PublishCallback extends BaseExcutor.UCallBack {

    final HotspotCommentExecutor executor;
    final AjaxCallBack callback;

    PublishCallback(HotspotCommentExecutor commentExecutor, boolean showProgress, AjaxCallBack callback) {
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
        // Only a toast follows base handling; the caller's callback is not told of the failure.
        super.onFailure(t, errorNo, strMsg);
        IlunToast.show(executor.activity, "发表失败");
    }

    @Override
    public void handleResponse(String res) {
        super.handleResponse(res);
        ApiResponse apiResponse = new ApiResponse(res);
        if (apiResponse.isCodeOk()) {
            // callback is used without a null check, so callers must pass one. It runs before the
            // success toast.
            callback.onSuccess(res);
            IlunToast.show(executor.activity, "发表成功");
        } else {
            IlunToast.show(executor.activity, apiResponse.getCodeMsg());
        }
    }
}
