package com.garlara.chat;

import android.content.DialogInterface;

/**
 * Dismissing the dialog counts as accepting, if an accept listener is set, before the call is
 * stopped.
 */
class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    final ChatSidePanel owner;

    DialogDismissListener2(ChatSidePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.acceptListener != null) {
            owner.acceptListener.onClick(null);
        }
        owner.onCallStopped();
    }
}
