/*
 * Dismisses the dialog and shows the single model switcher again for pendingShaiModels' first
 * entry, so that list needs at least one item.
 */
package com.garlara.chat;

import android.content.DialogInterface;

class DialogRetryListener implements DialogInterface.OnClickListener {

    final ChatSidePanel owner;

    DialogRetryListener(ChatSidePanel owner) {
        this.owner = owner;
   
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.showSingleModelSwitcher(owner.pendingShaiModels.get(0), true);
   
    }

}
