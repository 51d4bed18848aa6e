/*
 * Dialog button listener that opens the invite-friends flow through Navigator with the stored text
 * and the activity's conversation, then closes the invite screen.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.secret.api.Navigator;

class InviteChatConfirmListener implements DialogInterface.OnClickListener {
    final InviteChatFriendActivity activity;
    /**
     * The message text is fixed when the listener is built, not read when the button is clicked.
     */
    final String text;

    InviteChatConfirmListener(InviteChatFriendActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Navigator.openInviteFriends(activity.context,
                text, activity.conversation);
        activity.finish();
    }
}
