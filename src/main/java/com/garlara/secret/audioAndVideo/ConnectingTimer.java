/*
 * Countdown for the connecting phase. Each tick only logs the time left. On expiry it stops the
 * channel manager and logs. Unless the activity is already waiting for a match, it then starts a
 * new chat request and shows the waiting status.
 */
package com.garlara.secret.audioAndVideo;

import android.os.CountDownTimer;

import com.garlara.secret.api.AppLogger;

class ConnectingTimer extends CountDownTimer {
    final WaitingChatActivity activity;

    ConnectingTimer(WaitingChatActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        AppLogger.log(activity.tag, "mConnectingTimer - millisUntilFinished - " + millisUntilFinished);
    }

    @Override
    public void onFinish() {
        // 停止服务
        if (activity.channelManager != null) {
            activity.channelManager.stop();
        }

        activity.logMessage("onFinish");

        // 重新开始
        if (activity.currentStatus != activity.STATUS_WAITING_MATCH) {
            activity.startChatRequest();
            activity.showWaitingStatus();
        }
    }
}
