/*
 * Dialog button handler that dismisses the dialog when one is given. It then reaches through its
 * owner's holder and adapter to the chat activity's fragment and calls onDialogConfirmed,
 * whichever button fired.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final OnlySeeResultCallback owner;

    ConfirmDialogListener(OnlySeeResultCallback onlySeeResultCallback2) {
        super();
        this.owner = onlySeeResultCallback2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int iWhich) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        this.owner.holder.adapter.chatActivity.getChatFragment().onDialogConfirmed();
    }
}
