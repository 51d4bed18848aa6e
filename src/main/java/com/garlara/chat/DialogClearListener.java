/*
 * Closes the dialog, then asks shaiApi to clear records for the panel conversation's cid and child
 * id; ClearCallback empties the pending models once the server confirms.
 */
package com.garlara.chat;

import android.content.DialogInterface;

class DialogClearListener implements DialogInterface.OnClickListener {

    final ChatSidePanel owner;

    DialogClearListener(ChatSidePanel owner) {
        this.owner = owner;
   
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.shaiApi.clearRecords(owner.conversation.getCid(), owner.conversation.getChildId(), new ClearCallback(this));
   
    }

}
