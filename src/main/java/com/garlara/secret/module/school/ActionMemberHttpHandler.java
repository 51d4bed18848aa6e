/*
 * Loads an Action for an ActionMemberActivity, stores it on the activity, then fires an optional
 * follow-up callback. A non-null callback also turns on the progress indicator, which is shown on
 * start and dismissed on completion, so callback-less loads run without one.
 */
package com.garlara.secret.module.school;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Action;
import com.garlara.secret.util.HttpHandler;

import net.tsz.afinal.http.AjaxCallBack;

class ActionMemberHttpHandler extends HttpHandler {
    final ActionMemberActivity activity;
    final AjaxCallBack callback;

    ActionMemberHttpHandler(ActionMemberActivity activity, AjaxCallBack callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String responseBody) {
        super.onSuccessResult(response, responseBody);
        // A null parse keeps the activity's previous action and skips the callback.
        Action announcement = response.parseInfo(Action.class);
        if (announcement != null) {
            activity.action = announcement;
            if (callback != null) {
                callback.onSuccess(null);
            }
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // Re-login retries the same load through the activity, passing the same callback along.
        activity.ensureActionLoaded(callback);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (callback != null) {
            activity.showProgress();
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (callback != null) {
            activity.dismissProgress();
        }
    }
}
