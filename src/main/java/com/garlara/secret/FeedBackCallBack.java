/*
 * Handles the reply to a feedback submission. An OK code shows a thank-you toast and closes
 * FeedBackActivity.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;

class FeedBackCallBack extends IlunActivity.UCallBack {
    final FeedBackActivity activity;

    FeedBackCallBack(FeedBackActivity feedBackActivity, boolean z) {
        feedBackActivity.super(z);
        activity = feedBackActivity;
    }

    @Override
    public void onSuccess(Object object) {
        handleSuccess((String) object);
    }

    @Override
    public void handleSuccess(String s) {
        super.handleSuccess(s);
        // A non-OK code does nothing beyond super.handleSuccess, so the screen stays open with its
        // input.
        if (new ApiResponse(s).isCodeOk()) {
            activity.toast.show("您的建议已提交，非常感谢您对我们的支持");
            activity.finish();
        }

    }

    @Override
    public void onFailure(Throwable throwable, int errorNo, String strMsg) {
        super.onFailure(throwable, errorNo, strMsg);
    }
}
