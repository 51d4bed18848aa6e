/*
 * Confirm-button handler for a vindicate chat dialog: it dismisses first, then requests a chat
 * tied to the item's cid when it is positive, or a plain chat with the user when the cid is zero
 * or below.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

class VindicateChatConfirmListener implements DialogInterface.OnClickListener {

    final VindicateChatListener parent;

    VindicateChatConfirmListener(VindicateChatListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (parent.vindicate.getCid() > 0) {
            parent.adapter.chatExecutor.requestChatUser(parent.vindicate.getUserId(), parent.vindicate.getCid(),3,3, 1, null);
        } else {
            parent.adapter.chatExecutor.requestChat(parent.vindicate.getUserId(),1, 1, null);
        }
    }
}
