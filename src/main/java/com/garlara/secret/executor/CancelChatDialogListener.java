/*
 * Negative-button listener for the private-chat prompt. It does nothing, so the button only closes
 * the dialog in the usual way.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

class CancelChatDialogListener implements DialogInterface.OnClickListener {
    final FriendContactsExecutor owner;

    CancelChatDialogListener(FriendContactsExecutor owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
