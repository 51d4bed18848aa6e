/*
 * Dialog button handler that closes the dialog and reopens the single model switcher on the first
 * pending model; an empty pending list makes get(0) throw.
 */
package com.garlara.chat;

import android.content.DialogInterface;

class DialogCardListener implements DialogInterface.OnClickListener {

    final ChatSidePanel owner;

    DialogCardListener(ChatSidePanel owner) {
        this.owner = owner;
   
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.showSingleModelSwitcher(owner.pendingShaiModels.get(0), true);
   
    }

}
