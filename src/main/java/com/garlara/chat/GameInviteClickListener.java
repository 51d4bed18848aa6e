/*
 * Click handler that replies to the panel's guess invitation with value 3, ignoring the clicked
 * view.
 */
package com.garlara.chat;

import android.view.View;

class GameInviteClickListener implements View.OnClickListener {
    final ChatSidePanel owner;

    GameInviteClickListener(ChatSidePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.replyGuessInvitation(3);
    }
}
