/*
 * Runs once per second on turnHandler to count pendingRound down on actBTN before a round starts.
 * When the count drops to 2 or below and the user is not the owner, it schedules AutoStartTask on
 * pollHandler so home users reload as the count ends. At zero, the owner loads history while
 * others may get an immediate reload through ForceStartTask. Setting pollState to 5 blocks a
 * second scheduling, since both branches first require pollState at or below zero.
 */
package com.garlara.secret;

import android.graphics.Color;

class CountdownTickTask implements Runnable {
    final GameGusessPrepareActivity activity;

    CountdownTickTask(GameGusessPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.pendingRound > 0) {
            this.activity.pollHandlerFlag = true;
            GameGusessPrepareActivity gameGusessPrepareActivity = this.activity;
            gameGusessPrepareActivity.pendingRound--;
            // The label shows the value after the decrement, so 3 is shown as 2.
            this.activity.actBTN.setText("开始倒计时  " + this.activity.pendingRound);
            this.activity.actBTN.setBackgroundColor(Color.parseColor("#00d2a3"));
            if (this.activity.pendingRound > 0) {
                this.activity.turnHandler.postDelayed(this.activity.turnCheckRunnable, 1000);
            }
            if (this.activity.ownerFlag == 0 && this.activity.pendingRound <= 2 && this.activity.pollState <= 0 && !this.activity.exiting) {
                this.activity.pollState = 5;
                // The delay equals the seconds left, so pendingRound 2 gives 2000 ms, and the
                // reload lands when the count reaches zero.
                this.activity.pollHandler.postDelayed(new AutoStartTask(this), activity.pendingRound * 1000);
            }
            if (this.activity.pendingRound == 0) {
                // Posting again without delay makes the pendingRound == 0 branch run right away.
                this.activity.turnHandler.post(this.activity.turnCheckRunnable);
            }
        } else if (this.activity.pendingRound == 0) {
            if (this.activity.ownerFlag == 1) {
                this.activity.loadHistory();
            } else if (this.activity.pollState < 0 && !this.activity.exiting) {
                this.activity.pollState = 5;
                this.activity.pollHandler.post(new ForceStartTask(this));
            }
            this.activity.pollHandlerFlag = false;
        }
    }
}
