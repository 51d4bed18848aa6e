package com.garlara.secret.audioAndVideo;

import android.os.CountDownTimer;

import com.garlara.secret.api.AppLogger;

/**
 * 等待定时器
 */
class WaitingTimer extends CountDownTimer {
    final WaitingChatActivity activity;

    /**
     * millisInFuture is the total countdown in milliseconds and countDownInterval is the tick interval, passed straight to
     * CountDownTimer.
     */
    WaitingTimer(WaitingChatActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        AppLogger.log(activity.tag, "mWaitingTimer - millisUntilFinished - " + millisUntilFinished);
    }

    @Override
    public void onFinish() {

        if (activity.channelManager != null) {
            activity.channelManager.stop();
        }
        activity.endCurrentMatch(0);
    }
}
