/*
 * Dialog button handler whose onClick is empty; the click has no effect here.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final ContactsActivity activity;

    NoOpDialogClickListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
