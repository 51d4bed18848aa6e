/*
 * Handles the reply to a relation request from NewUserSelectActivity2. An OK code loads the
 * recommendation for the relation code given at construction. Any other code shows the server's
 * message as a toast. A transport failure shows the chat network error string.
 */
package com.garlara.secret;

import net.tsz.afinal.http.AjaxCallBack;

import com.garlara.secret.api.ApiResponse;

/**
 * Callback for relation requests
 */
class RelationActionCallBack extends AjaxCallBack {
    final NewUserSelectActivity2 activity;
    final int relationCode;

    RelationActionCallBack(NewUserSelectActivity2 ctx, int code) {
        this.activity = ctx;
        this.relationCode = code;
    }

    @Override
    public void onSuccess(Object response) {
        // The afinal library passes the body as an Object, and it is cast to String here.
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        ApiResponse resp = new ApiResponse(response);
        if (resp.isCodeOk()) {
            activity.loadRecommendation(relationCode);
        } else {
            String errMsg = resp.getCodeMsg();
            activity.showToast(errMsg);
        }
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
        // The message comes from string resources, so the activity must still be attached to its
        // resources when the failure arrives.
        String failMsg = activity.getResources().getString(R.string.chat_network_error);
        activity.showToast(failMsg);
    }
}
