/*
 * Confirm handler that marks a start as pending and asks the server to load the home;
 * ConfirmResultCallback handles the reply.
 */
package com.garlara.secret;

import android.content.Intent;
import android.view.View;

class ConfirmClickListener implements android.view.View.OnClickListener {
    final GameDiceActivity activity;
    final Intent resultIntent;

    ConfirmClickListener(GameDiceActivity gameDiceActivity, Intent intent) {
        activity = gameDiceActivity;
        resultIntent = intent;
    }

    @Override
    public void onClick(View view) {
        // This is set before the request, so AutoLeaveTask sees pendingStart and does not quit
        // meanwhile.
        activity.pendingStart = true;
        activity.gameExecutor.loadHome(activity.homeId, new ConfirmResultCallback(this));
    }
}
