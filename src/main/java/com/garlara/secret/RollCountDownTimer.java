/*
 * Turn clock that shows the whole seconds left. When time runs out while this player is the roller
 * and has not rolled, it submits a random face from 1 to 6 for them.
 */
package com.garlara.secret;

import android.os.CountDownTimer;

class RollCountDownTimer extends CountDownTimer {
    final GameDiceActivity activity;

    RollCountDownTimer(GameDiceActivity gameDiceActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = gameDiceActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.clockNumText.setText("" + millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        activity.clockNumText.setText("0");
        if (activity.isPainter && !activity.isMyRoll) {
            // For example, Math.random() of 0.5 gives 1 + 3.0, which is 4.
            int num = (int) (1 + Math.random() * (6 - 1 + 1));
            activity.submitRoll(num);
        }
    }
}
