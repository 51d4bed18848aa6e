/*
 * Click listener that triggers sending by calling submitInvite on the invite activity.
 */
package com.garlara.secret;

import android.view.View;

class InviteChatClickListener implements View.OnClickListener {
    final InviteChatFriendActivity activity;

    InviteChatClickListener(InviteChatFriendActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.submitInvite();
    }
}
