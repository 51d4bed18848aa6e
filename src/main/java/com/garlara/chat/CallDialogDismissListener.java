/*
 * When the dialog is dismissed, fires the panel's accept listener with a null view if one is set,
 * then calls onCallStopped on the panel.
 */
package com.garlara.chat;

import android.content.DialogInterface;

class CallDialogDismissListener implements DialogInterface.OnDismissListener {
    final ChatSidePanel owner;

    CallDialogDismissListener(ChatSidePanel owner) {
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
