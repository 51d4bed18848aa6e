package com.garlara.module.game;

import android.graphics.Color;

/**
 * One second of the start countdown: shows the seconds left on the status bar and, when none are
 * left, asks the server to start the round.
 */
class CountdownRunnable implements Runnable {
    final GamePrepareActivity activity;

    CountdownRunnable(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.hasQuitHome) {
            return;
        }
        if (activity.countdownSeconds > 0) {
            activity.isCountingDown = true;
            activity.countdownSeconds--;
            activity.statusText.setText("开始倒计时  " + activity.countdownSeconds);
            activity.statusText.setBackgroundColor(Color.parseColor("#00d2a3"));
            activity.countdownHandler.postDelayed(this, 1000);
        } else {
            activity.isCountingDown = false;
            activity.requestStartGame();
        }
    }
}
