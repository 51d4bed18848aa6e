/*
 * Dialog button handler that opens the storage-clearing screen, then resumes startup at
 * STEP_CACHE_LOADING and posts message 0 to the activity's handler after 10 ms.
 */
package com.garlara.secret;

import android.content.DialogInterface;
import android.content.Intent;

class ClearStorageDialogListener implements DialogInterface.OnClickListener {
    final FrontActivity activity;

    ClearStorageDialogListener(FrontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
        this.activity.startActivity(new Intent(this.activity.hostActivity, ClearStorageSpaceDiagramActivity.class));
        this.activity.currentStep = FrontActivity.STEP_CACHE_LOADING;
        this.activity.handler.sendEmptyMessageDelayed(0, 10L);
    }
}
