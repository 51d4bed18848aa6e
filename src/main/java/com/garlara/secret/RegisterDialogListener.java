package com.garlara.secret;

import android.content.DialogInterface;

/**
 * Alert dialog click listener for RegisterActivity that dismisses the dialog.
 */
class RegisterDialogListener implements DialogInterface.OnClickListener {
    final RegisterActivity activity;

    RegisterDialogListener(RegisterActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only dismisses the dialog; nothing else changes.
        dialog.dismiss();
    }
}
