/*
 * Accepting the contacts upload stores 1 under KEY_IS_UPLOADCONTACTS and starts both upload calls.
 * Startup then continues at STEP_STORAGE_CHECK with the cache check.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.framework.util.PreferenceHelper;

class UploadContactsConfirmListener implements DialogInterface.OnClickListener {
    final FrontActivity activity;

    UploadContactsConfirmListener(FrontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // 1 here, against -1 on cancel, records which button was chosen.
        PreferenceHelper.putInt3(this.activity.hostActivity, "KEY_IS_UPLOADCONTACTS", 1);

        this.activity.uploadContacts();
        this.activity.contactUploadExecutor.upload();
        this.activity.currentStep = FrontActivity.STEP_STORAGE_CHECK;
        this.activity.checkCacheThenLoad();

    }
}
