/*
 * Tells the server the user quits the current round, then closes the prepare and guessing screens.
 */
package com.garlara.secret;

import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.api.UserSession;

class LeaveRoomTask implements Runnable {
    final GameGusessActivity activity;

    LeaveRoomTask(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The quit request is fire-and-forget: both screens finish right after it is sent, without
        // waiting for LeaveRoomCallback.
        this.activity.gameExecutor.quitGame(this.activity.homeId, UserSession.getCurrentUserId(), this.activity.roundsNum, 0, new LeaveRoomCallback(this));
        ActivityStack.finishByName("GameGusessPrepareActivity");
        this.activity.finish();
    }
}
