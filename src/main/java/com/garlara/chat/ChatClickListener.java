/*
 * Click handler that ignores the clicked view and tells the side panel to accept the guess-game
 * invitation.
 */
package com.garlara.chat;

import android.view.View;

 class ChatClickListener implements View.OnClickListener {
        final ChatSidePanel owner;

        ChatClickListener(ChatSidePanel owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            owner.acceptGuessInvitation();
        }
    }
