/*
 * Dialog button handler that dismisses the dialog, when one is given, and then calls
 * setStatusBarTranslucent(false) on the detail activity.
 */
package com.garlara.secret.module.school;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final ActionDetailActivity activity;

    CancelClickListener(ActionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) dialog.dismiss();
        activity.setStatusBarTranslucent(false);
    }
}
