/*
 * Countdown that shows the whole seconds left in timeText. When it finishes, it clears the text,
 * marks the game finished and stops shaking.
 */
package com.garlara.secret;

import android.os.CountDownTimer;

class DiceCountDownTimer extends CountDownTimer {
    final GameDiceActivity activity;

    DiceCountDownTimer(GameDiceActivity gameDiceActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = gameDiceActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms left shows 2 and the final second shows 0.
        activity.timeText.setText("" + millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        activity.timeText.setText("");
        activity.gameFinished = true;
        activity.canShake = false;
        if (activity.isPainter) {
        }
    }
}
