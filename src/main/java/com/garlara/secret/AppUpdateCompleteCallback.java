/*
 * When the update flow completes, moves the front activity's startup flow to STEP_PAGE_READY,
 * whatever the check found.
 */
package com.garlara.secret;

import com.garlara.secret.extra.AppUpdater;

// 检查升级回调
class AppUpdateCompleteCallback implements AppUpdater.UpdateCallback {
    final FrontActivity activity;

    AppUpdateCompleteCallback(FrontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        this.activity.currentStep = FrontActivity.STEP_PAGE_READY;
    }
}
