/*
 * Confirm button that opens the invite-friends screen for the stored conversation key and the
 * activity's conversation, then finishes the contacts activity so it does not stay on the back
 * stack.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.secret.api.Navigator;

class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    final ContactsActivity activity;
    final String conversationKey;

    DeleteConfirmClickListener(ContactsActivity activity, String conversationKey) {
        this.activity = activity;
        this.conversationKey = conversationKey;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Navigator.openInviteFriends(activity.context, conversationKey, activity.conversation);
        activity.finish();
    }
}
