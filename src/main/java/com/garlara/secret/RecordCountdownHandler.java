/*
 * Carries out the UI updates that RecordCountdownTask requests during recording. Message 1 updates
 * the remaining-seconds hint. Message 5 shows the too-long notice and resets the recording UI.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garlara.secret.api.UserSession;

 class RecordCountdownHandler extends Handler {
    final SystemMessageActivity activity;

    RecordCountdownHandler(SystemMessageActivity activity){
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                int remain = UserSession.timeoutSeconds - this.activity.recordSeconds;
                // The hint appears only in the last six seconds. Example: with a limit of 60 and
                // 55 seconds elapsed, remain is 5 and the text shows 5 seconds.
                if (remain > 6) {
                    this.activity.tvRecordToast.setVisibility(View.GONE);
                    break;
                }
                this.activity.tvRecordToast.setVisibility(View.VISIBLE);
                this.activity.tvRecordToast.setText("还可以说" + remain + "秒");
                break;
            case 5:
                this.activity.voiceRcdLoudSpeaker.setVisibility(View.GONE);
                this.activity.voiceTooLong.setVisibility(View.VISIBLE);
                this.activity.handler.postDelayed(new ResetRecordingRunnable(this), 2000L);
                this.activity.recordState = 1;
                this.activity.resetRecordUi();
                break;
        }
        super.handleMessage(msg);
    }
}
