/*
 * Reacts to two recording messages on the handler's thread: what 1 updates the remaining-seconds
 * toast, and what 5 handles a recording that ran past the session limit. Any other message only
 * reaches the base handler.
 */
package com.garlara.module.game;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garlara.secret.api.UserSession;

class CountdownHandler extends Handler {
    final GamePrepareActivity activity;

    CountdownHandler(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Seconds left are the session limit minus the seconds recorded so far; e.g. a
                // limit of 60 with 55 recorded gives 5, so the toast reads five seconds.
                int secondsLeft = UserSession.timeoutSeconds - activity.recordSeconds;
                // The toast stays hidden until six or fewer seconds remain.
                if (secondsLeft > 6) {
                    activity.recordingToast.setVisibility(View.GONE);
                } else {
                    activity.recordingToast.setVisibility(View.VISIBLE);
                    activity.recordingToast.setText("还可以说" + secondsLeft + "秒");
                }
                break;
            case 5:
                activity.voiceRecordingHint.setVisibility(View.GONE);
                activity.voiceTooLongHint.setVisibility(View.VISIBLE);
                // After two seconds, HideViewRunnable hides the record popup and clears
                // recordTooShort.
                activity.recordHandler.postDelayed(new HideViewRunnable(this), 2000);
                activity.recordState = 1;
                activity.stopRecording();
                break;
        }
        super.handleMessage(msg);
    }
}
