/*
 * Reply button of the received-vindicate dialog: it closes the dialog, then starts a chat bound to
 * the item's cid when positive, else a plain chat with the item's user, using the same arguments
 * as the row's chat confirmation.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.secret.entity.MyVindicate;

class VindicateReplyListener implements DialogInterface.OnClickListener {

    final VindicateAdapter adapter;
    final MyVindicate vindicate;

    VindicateReplyListener(VindicateAdapter adapter, MyVindicate vindicate) {
        this.adapter = adapter;
        this.vindicate = vindicate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (vindicate.getCid() > 0) {
            adapter.chatExecutor.requestChatUser(vindicate.getUserId(), vindicate.getCid(),3,3, 1, null);
        } else {
            adapter.chatExecutor.requestChat(vindicate.getUserId(),1, 1, null);
        }
    }
}
