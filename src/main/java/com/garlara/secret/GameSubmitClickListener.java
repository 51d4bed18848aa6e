/*
 * Dialog button handler that submits the activity's gift from the current user to the receiver,
 * with the fixed argument 1.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.secret.api.UserSession;

class GameSubmitClickListener implements DialogInterface.OnClickListener {
    final GameBoyGirlActivity activity;

    GameSubmitClickListener(GameBoyGirlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The callback closes the game screens once the server accepts.
        this.activity.api.submit(this.activity.giftId, UserSession.getCurrentUserId(), this.activity.receiverId, 1, new GameSubmitCallback(this));
    }
}
