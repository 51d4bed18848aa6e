/*
 * Dialog button handler that only dismisses the dialog; the stored contacts activity is never
 * read.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final ContactsActivity activity;

    DismissDialogClickListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
