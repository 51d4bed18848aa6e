/*
 * Dialog button handler that reports a quit for the current round, passing 1 as the fourth
 * argument; LeaveResultCallback handles the reply.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.secret.api.UserSession;

class LeaveClickListener implements DialogInterface.OnClickListener {
    final GameDiceActivity activity;

    LeaveClickListener(GameDiceActivity gameDiceActivity) {
        activity = gameDiceActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.gameExecutor.quitGame(activity.homeId, UserSession.getCurrentUserId(), activity.roundsNum, 1, new LeaveResultCallback(this));
    }
}
