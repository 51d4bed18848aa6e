/*
 * Handles requests whose only feedback is a toast. The string response is wrapped in an
 * ApiResponse, and its code toast is shown on the adapter's activity.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

class ResultCallBack extends AjaxCallBack {

    final PosterChatAdapter adapter;

    ResultCallBack(PosterChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object obj) {
        handleResult((String) obj);
    }

    public void handleResult(String result) {
        super.onSuccess(result);
        ApiResponse apiResponse = new ApiResponse(result);
        if (apiResponse != null) {
            apiResponse.showCodeToast(adapter.activity);
        }
    }
}
