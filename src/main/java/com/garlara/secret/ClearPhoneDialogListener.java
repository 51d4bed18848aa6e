/*
 * Dialog button handler that closes the dialog, then sets the registration screen's password input
 * to empty text.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class ClearPhoneDialogListener implements DialogInterface.OnClickListener {
    final RegisterActivity activity;

    ClearPhoneDialogListener(RegisterActivity activity) {
        this.activity = activity;
    }


    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.passwordInput.setText("");
    }
}
