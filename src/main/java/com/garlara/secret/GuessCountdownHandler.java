/*
 * Drives the per-round guess countdown one second at a time using the shared static
 * countdownSeconds. Each message 0 ends the round, passes over an idle painter, or decrements the
 * counter, shows it and schedules the next tick 1000 ms later. The two ending branches return
 * without rescheduling, so the countdown stops until message 0 is sent again.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计时Handler
 */
class GuessCountdownHandler extends Handler {
    final GameGusessActivity activity;

    GuessCountdownHandler(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // At zero, guessers only lose the answer view; the painter also loses the paint
                // tools, requests the next round and enters the waiting state.
                if (GameGusessActivity.countdownSeconds <= 0) {
                    activity.hide(activity.timeLayout);
                    activity.drawView.prepare(false);
                    activity.actionBar.setTitleLineCount(1);
                    activity.actionBar.setTitleText("你画我猜");
                    if (!activity.isPainter) {
                        activity.hide(activity.respondView);
                        return;
                    }
                    activity.hide(activity.paintToolLayout);
                    activity.requestRoundInfo();
                    activity.isWaiting = true;
                    return;
                }
                // This check runs before the decrement. A tick that finds 73 shows 72, and if the
                // next tick still finds isDataReady false for the painter, the turn passes to the
                // next painter.
                if (GameGusessActivity.countdownSeconds == 72 && activity.isPainter && !activity.isDataReady) {
                    activity.showToast("由于长时间未作画，现开始下一画手作画");
                    activity.hide(activity.timeLayout);
                    activity.hide(activity.paintToolLayout);
                    activity.drawView.prepare(false);
                    activity.actionBar.setTitleLineCount(1);
                    activity.actionBar.setTitleText("你画我猜");
                    activity.requestRoundInfo();
                    activity.isWaiting = true;
                    return;
                }
                GameGusessActivity.countdownSeconds--;
                activity.timeView.setText("" + GameGusessActivity.countdownSeconds);
                activity.countdownHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }
}
