/*
 * Shows the whole seconds left in a countdown text. When time runs out, it clears the text, flags
 * the countdown as finished and turns input off.
 */
package com.garlara.secret;

import android.os.CountDownTimer;

class GameCountdownTimer extends CountDownTimer {
    final GameBoyGirlActivity activity;

    GameCountdownTimer(GameBoyGirlActivity activity, long start, long future) {
        super(start, future);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 5999 ms shows 5.
        this.activity.countdownText.setText((new StringBuilder("")).append(millisUntilFinished / 1000L).toString());
    }

    @Override
    public void onFinish() {
        this.activity.countdownText.setText("");
        this.activity.countdownFinished = true;
        this.activity.inputEnabled = false;

        if (this.activity.hasStarted) {
        }
    }
}
