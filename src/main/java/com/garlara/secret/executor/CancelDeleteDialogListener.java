/*
 * Negative-button listener for the delete-friend confirmation. Its empty onClick leaves the friend
 * untouched and only lets the dialog close.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

class CancelDeleteDialogListener implements DialogInterface.OnClickListener {
    final FriendContactsExecutor owner;

    CancelDeleteDialogListener(FriendContactsExecutor owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
