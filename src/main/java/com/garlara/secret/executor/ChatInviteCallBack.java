/*
 * Handles the server reply to a chat invite sent by MatchExecutor.sendChatInvite. The reply is
 * parsed into an ApiResponse, and only an OK code reaches the caller's AjaxCallBack; other codes
 * are logged under the executor's tag or dropped.
 */
package com.garlara.secret.executor;

import android.util.Log;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

class ChatInviteCallBack extends BaseExcutor.UCallBack{
    final AjaxCallBack callback;
    final MatchExecutor executor;

    ChatInviteCallBack(final MatchExecutor executor, final boolean showProgress, final AjaxCallBack callback) {
        // UCallBack is an inner class of BaseExcutor, so this qualified superclass call makes the
        // executor its enclosing instance.
        executor.super(showProgress);
        this.executor=executor;
        this.callback=callback;
    }

    @Override
    public void handleResponse(String t) {
        super.handleResponse(t);
        ApiResponse apiResponse = new ApiResponse(t);
        if (apiResponse.isCodeOk()) {
            Log.d(executor.logTag, "请求发送成功，耐心等待Ta的回应吧！");
            // The caller hears only about success; for every other code, and on HTTP failure, it
            // gets no callback.
            callback.onSuccess(t);
        } else if (apiResponse.getCode() == 6012) {
            Log.d(executor.logTag, "" + apiResponse.getCodeMsg());
        } else if (apiResponse.getCode() == 3001) {
            // nothing is logged for this code
        } else if (apiResponse.getCode() == 8312) {
            Log.d(executor.logTag, "关系冲突");
        }
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((String)o);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        Log.d(executor.logTag, "操作失败，请重试");
    }
}
