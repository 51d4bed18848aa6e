/*
 * Handles an HTTP reply for an ActionDetailActivity. After the base success handling it asks the
 * activity to refresh, and after a re-login it calls the activity's dissolveAction.
 */
package com.garlara.secret.module.school;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

class ActionDetailHttpHandler extends HttpHandler {
    final ActionDetailActivity activity;

    ActionDetailHttpHandler(ActionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String responseBody) {
        super.onSuccessResult(response, responseBody);
        activity.refresh();
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        activity.dissolveAction();
    }
}
