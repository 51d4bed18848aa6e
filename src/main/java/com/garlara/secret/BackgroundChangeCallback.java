/*
 * Callback for a background-change request on BackgroudExchangeActivity. On any success it runs
 * the base handling and shows a confirmation toast, without checking the response code.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;

class BackgroundChangeCallback extends IlunActivity.UCallBack {
    final BackgroudExchangeActivity activity;

    BackgroundChangeCallback(BackgroudExchangeActivity activity, boolean isShowProgressDialog) {
        activity.super(isShowProgressDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object message) {
        handleSuccess((String) message);
    }

    @Override
    public void handleSuccess(String message) {
        super.handleSuccess(message);
        activity.showToast("空间站背景更换成功");
    }
}
