/*
 * Counts down the call and posts message 48 to the activity's handler on each tick and message 49
 * when the countdown finishes; TimerHandler handles these same two codes.
 */
package com.garlara.secret.audioAndVideo;

import android.os.CountDownTimer;

class CallTimer extends CountDownTimer {

    final ShortAVChatActivity activity;

    CallTimer(ShortAVChatActivity activity, long totalMillis, long intervalMillis) {
        super(totalMillis, intervalMillis);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.handler.sendEmptyMessage(48);
    }

    @Override
    public void onFinish() {
        activity.handler.sendEmptyMessage(49);
    }
}
