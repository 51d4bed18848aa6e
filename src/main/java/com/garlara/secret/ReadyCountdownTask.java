/*
 * Counts pendingRound down once per second on turnHandler, showing the number on actBTN and
 * reposting turnRunnable. Once the count is at or below zero, it loads history for the owner, or
 * reloads home users for other users unless exiting. Unlike CountdownTickTask, it schedules no
 * pollHandler work.
 */
package com.garlara.secret;

import android.graphics.Color;

class ReadyCountdownTask implements Runnable {
    final GameGusessPrepareActivity activity;

    ReadyCountdownTask(GameGusessPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.pendingRound > 0) {
            // pollHandlerFlag is false only on the first tick of a countdown, so the button color
            // is set once.
            if (!this.activity.pollHandlerFlag) {
                this.activity.actBTN.setBackgroundColor(Color.parseColor("#00d2a3"));
            }
            this.activity.pollHandlerFlag = true;
            GameGusessPrepareActivity gameGusessPrepareActivity = this.activity;
            gameGusessPrepareActivity.pendingRound--;
            this.activity.actBTN.setText("开始倒计时  " + this.activity.pendingRound);
            if (this.activity.pendingRound > 0) {
                this.activity.turnHandler.postDelayed(this.activity.turnRunnable, 1000);
                return;
            } else {
                // At zero it reposts at once so the closing branch below runs on the next pass.
                this.activity.turnHandler.post(this.activity.turnRunnable);
                return;
            }
        }
        if (this.activity.ownerFlag == 1) {
            this.activity.loadHistory();
        } else if (!this.activity.exiting) {
            this.activity.loadHomeUsers();
        }
        // Clearing the flag lets the next countdown set the button color again.
        this.activity.pollHandlerFlag = false;
    }
}
