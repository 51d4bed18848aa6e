/*
 * On completion of the update flow, sets the front activity's startup step to STEP_PAGE_READY; it
 * keeps no other state.
 */
package com.garlara.secret;

import com.garlara.secret.extra.AppUpdater;

class AppUpdateDismissCallback implements AppUpdater.UpdateCallback {
    final FrontActivity activity;

    AppUpdateDismissCallback(FrontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        this.activity.currentStep = FrontActivity.STEP_PAGE_READY;
    }
}
