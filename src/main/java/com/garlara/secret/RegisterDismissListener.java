package com.garlara.secret;

import android.content.DialogInterface;

/**
 * Simple listener that dismisses the dialog.
 */
class RegisterDismissListener implements DialogInterface.OnClickListener {
    final RegisterActivity activity;

    RegisterDismissListener(RegisterActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog; the activity is left as it is.
        dialog.dismiss();
    }
}
