/*
 * Dialog button that closes the dialog first and then sends the contacts screen back to the chat
 * through returnToChat.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class DismissAndRefreshClickListener implements DialogInterface.OnClickListener {
    final ContactsActivity activity;

    DismissAndRefreshClickListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.returnToChat();
    }
}
