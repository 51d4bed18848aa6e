/*
 * Click handler that dismisses the guess dialog with false, then replies to the guess invitation
 * with value 2.
 */
package com.garlara.chat;

import android.view.View;

class EndCallClickListener implements View.OnClickListener {
    final ChatSidePanel owner;

    EndCallClickListener(ChatSidePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismissGuessDialog(false);
        owner.replyGuessInvitation(2);
    }
}
