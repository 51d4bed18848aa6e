/*
 * Handles the reply to a request submission from SchoolRequestManagerActivity. On success it shows
 * a fixed toast and finishes the activity, and after a re-login it submits again through the
 * activity's submit.
 */
package com.garlara.secret.module.school;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

class RequestSubmitHandler extends HttpHandler {
    final SchoolRequestManagerActivity activity;

    RequestSubmitHandler(SchoolRequestManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String responseBody) {
        super.onSuccessResult(response, responseBody);
        activity.showToast("\u7533\u8bf7\u63d0\u4ea4\u6210\u529f\uff0c\u8bf7\u7b49\u5f85\u5ba1\u6838");
        activity.finish();
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        activity.submit();
    }
}
