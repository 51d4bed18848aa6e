/*
 * Click handler that GameInviteCallback installs; it accepts the guess invitation on that
 * callback's host panel.
 */
package com.garlara.chat;

import android.view.View;

class GameAcceptClickListener implements View.OnClickListener {
    final GameInviteCallback invite;

    GameAcceptClickListener(GameInviteCallback invite) {
        this.invite = invite;
    }

    @Override
    public void onClick(View v) {
        invite.host.acceptGuessInvitation();
    }
}
