/*
 * Dialog button listener that dismisses the dialog and then opens the chat through the invite
 * activity's openChat.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class InviteChatCancelListener implements DialogInterface.OnClickListener {
    final InviteChatFriendActivity activity;

    InviteChatCancelListener(InviteChatFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.openChat();
    }
}
