/*
 * Dialog button handler that closes the dialog and puts the startup flow back at
 * STEP_CACHE_LOADING.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class CacheCancelListener implements DialogInterface.OnClickListener {
    final FrontActivity activity;

    CacheCancelListener(FrontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null)
            dialog.dismiss();
        this.activity.currentStep = FrontActivity.STEP_CACHE_LOADING;
        // Posts message 0 after 10 ms; in FrontHandler, what 0 refreshes the featured adapter.
        this.activity.handler.sendEmptyMessageDelayed(0, 10L);

    }
}
