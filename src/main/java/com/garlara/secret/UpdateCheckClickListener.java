/*
 * Tip button handler that closes the tip dialog, marks the step STEP_TIP_DIALOG and runs an update
 * check for FrontActivity. The check's completion later moves the step to STEP_PAGE_READY.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.secret.extra.AppUpdater;

class UpdateCheckClickListener implements View.OnClickListener {
    final FrontActivity activity;

    UpdateCheckClickListener(FrontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.tipDialog != null) {
            this.activity.tipDialog.dismiss();
        }
        this.activity.currentStep = FrontActivity.STEP_TIP_DIALOG;
        AppUpdater updater = new AppUpdater(this.activity.hostActivity, FrontActivity.class);
        // 检查升级
        updater.checkUpdate(new UpdateCheckCallback(this));
    }
}
