/*
 * Handler for the report-reason dialog: it dismisses the dialog and files a report on the menu's
 * selected chat.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

class ItemSelectListener implements DialogInterface.OnClickListener {
    final PosterChatAdapter.OperationMenuListener owner;

    ItemSelectListener(PosterChatAdapter.OperationMenuListener ooperationMenuListener2) {
        super();
        this.owner = ooperationMenuListener2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The zero-based item index becomes a one-based reason, so the first item (which 0) is
        // sent as 1.
        this.owner.chatAdapter.reportTipoff(this.owner.selectedChat, which + 1);
    }
}
