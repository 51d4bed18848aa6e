/*
 * Confirms a contacts selection only when chatType is positive: it validates the selection, shows
 * any notice and stops, and otherwise dispatches by chat type.
 */
package com.garlara.secret;

import android.view.View;

class ContactsActionClickListener implements View.OnClickListener {
    final ContactsActivity activity;

    ContactsActionClickListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.chatType > 0) {
            // A non-null string is the message to show; null lets the action go ahead.
            String notice = activity.validateSelection();
            if (notice !=  null) {
                activity.showToast(notice);
                return;
            }
            if (103 == activity.chatType) {
                // For type 103, category 1 invites members and any other category goes to
                // inviteUserToChat.
                if (1 == activity.conversation.getCategory()) {
                    activity.inviteMembers();
                } else {
                    activity.inviteUserToChat();
                }
            } else if (102 == activity.chatType) {
                activity.applyChat();
            }
        }
    }
}
