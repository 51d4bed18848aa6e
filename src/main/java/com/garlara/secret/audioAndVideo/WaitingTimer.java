package com.garlara.secret.audioAndVideo;

import android.os.CountDownTimer;

import com.garlara.secret.api.AppLogger;

/**
 * 等待定时器
 */
class WaitingTimer extends CountDownTimer {
    final WaitingChatActivity activity;

    /**
     * j is the total countdown in milliseconds and j2 is the tick interval, passed straight to
     * CountDownTimer.
     */
    WaitingTimer(WaitingChatActivity activity, long j, long j2) {
        super(j, j2);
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
