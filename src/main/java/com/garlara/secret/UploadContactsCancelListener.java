/*
 * Declining the contacts upload stores -1 under KEY_IS_UPLOADCONTACTS. It then moves the startup
 * flow to STEP_STORAGE_CHECK and continues with the cache check.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.framework.util.PreferenceHelper;

class UploadContactsCancelListener implements DialogInterface.OnClickListener {
    final FrontActivity activity;

    UploadContactsCancelListener(FrontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferenceHelper.putInt3(this.activity.hostActivity, "KEY_IS_UPLOADCONTACTS", -1);
        this.activity.currentStep = FrontActivity.STEP_STORAGE_CHECK;
        this.activity.checkCacheThenLoad();
    }
}
