package com.garlara.secret.executor;

import android.content.DialogInterface;

/**
 * Leaves the chat prompt without action; the dialog closes itself.
 */
class CancelChatDialogListener implements DialogInterface.OnClickListener {
    final FriendExecutor3 owner;

    CancelChatDialogListener(FriendExecutor3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
