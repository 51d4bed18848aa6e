/*
 * Handles the choice made in a dialog opened from SupportUserAdapter for one support user. Item 0
 * sends a user-action request through the conversation executor, item 1 starts the friend request,
 * and other items do nothing.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.secret.entity.SupportUser;

class SupportUserDialogListener implements DialogInterface.OnClickListener {
    final SupportUser user;
    final SupportUserMoreActivity.SupportUserAdapter owner;

    SupportUserDialogListener(SupportUserMoreActivity.SupportUserAdapter owner, SupportUser user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            case 0:
                // Passes the activity's cid and hasMask along with the fixed codes 3 and 3. The
                // reply goes to ConversationSendCallback.
                owner.activity.conversationExecutor.requestUserAction(this.user.getUserID(), this.owner.activity.cid, 3, 3, this.owner.activity.hasMask, new ConversationSendCallback(this));
                return;
            case 1:
                owner.activity.friendExecutor.showFriendRequestDialog(this.user.getUserID(), -102L, new BlockResultCallback(this));
                return;
            default:
                return;
        }
    }
}
