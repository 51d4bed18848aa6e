/*
 * Main-thread handler for the recording countdown in GameGusessPrepareActivity, fed by
 * CountdownTask. Message 1 arrives on each tick and shows or hides a toast with the seconds left.
 * Message 5 arrives once the limit is passed: it swaps the recording hint for the too-long hint,
 * schedules HintHideTask after two seconds and stops recording.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garlara.secret.api.UserSession;

class CountdownHandler extends Handler {
    final GameGusessPrepareActivity activity;

    CountdownHandler(GameGusessPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // recordMode holds the elapsed seconds counted by CountdownTask; with a limit of
                // 60 and 55 elapsed, remaining is 5, so the toast appears.
                int remaining = UserSession.timeoutSeconds - this.activity.recordMode;
                if (remaining <= 6) {
                    this.activity.recordingToast.setVisibility(View.VISIBLE);
                    this.activity.recordingToast.setText("还可以说" + remaining + "秒");
                    break;
                }
                this.activity.recordingToast.setVisibility(View.GONE);
                break;
            case 5:
                this.activity.recordingHint.setVisibility(View.GONE);
                this.activity.tooLongHint.setVisibility(View.VISIBLE);
                // HintHideTask later hides recordPopup and clears tooShort.
                this.activity.mainHandler.postDelayed(new HintHideTask(this), 2000);
                this.activity.recordState = 1;
                this.activity.stopRecordDelayed();
                break;
        }
        super.handleMessage(message);
    }
}
