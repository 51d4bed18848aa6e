/*
 * Dialog button handler whose onClick is empty, so the click changes nothing on the contacts
 * screen.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final ContactsActivity activity;

    EmptyDialogClickListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
