/*
 * Reacts to the reply from MatchExecutor.sendFriendRequest. Codes 200 and 6900 each log a fixed
 * message, and any other code has ApiResponse show its error on the executor's activity. After
 * that, the caller's AjaxCallBack always receives the raw string.
 */
package com.garlara.secret.executor;

import android.util.Log;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

class FriendRequestCallBack extends BaseExcutor.UCallBack{
    final AjaxCallBack callback;

    FriendRequestCallBack(final MatchExecutor executor, final boolean showProgress, final AjaxCallBack resultListener) {
        executor.super(showProgress);
        this.executor=executor;
        this.callback=resultListener;
    }

    final MatchExecutor executor;
    @Override
    public void handleResponse(String t) {
        super.handleResponse(t);
        ApiResponse apiResponse = new ApiResponse(t);
        switch (apiResponse.getCode()) {
            case 200:
                Log.d(executor.logTag, "请求发送成功，耐心等待ta的回应吧！");
                break;
            case 6900:
                Log.d(executor.logTag, "Ta已经是你的好友了。");
                break;
            default:
                apiResponse.showErrorMessage(executor.activity);
                break;
        }
        // This runs for every code, so the caller must check the code itself. The callback is
        // called without a null check, so it must be non-null.
        callback.onSuccess(t);
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((String)o);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
