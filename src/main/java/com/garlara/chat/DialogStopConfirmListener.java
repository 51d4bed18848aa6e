/*
 * Dialog button handler that dismisses the dialog before calling the panel's confirmGiveUp, so the
 * dialog is closed whatever that call does.
 */
package com.garlara.chat;

import android.content.DialogInterface;

class DialogStopConfirmListener implements DialogInterface.OnClickListener {

    final ChatSidePanel owner;

    DialogStopConfirmListener(ChatSidePanel owner) {
        this.owner = owner;
   
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.confirmGiveUp();
   
    }

}
