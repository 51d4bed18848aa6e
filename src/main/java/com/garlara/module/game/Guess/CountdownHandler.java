/*
 * Updates the voice-recording UI from messages that CountdownTask posts. Android runs this on the
 * thread whose looper created it.
 */
package com.garlara.module.game.Guess;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garlara.secret.api.UserSession;

class CountdownHandler extends Handler {

    final GameGuessPrivateActivity activity;

    CountdownHandler(final GameGuessPrivateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message message) {
        switch (message.what) {
            // Message 1 is a tick: remaining seconds are the session limit minus the seconds
            // counted. With a limit of 60, a count of 55 leaves 5, which is shown, while 10
            // remaining hides the warning.
            case 1: {
                final int remain = UserSession.timeoutSeconds - activity.recordCounter;
                if (remain > 6) {
                    activity.recordingToast.setVisibility(View.GONE);
                    break;
                }
                activity.recordingToast.setVisibility(View.VISIBLE);
                activity.recordingToast.setText((CharSequence) ("还可以说" + remain + "秒"));
                break;
            }
            // Message 5 means the limit was passed. The too-long hint replaces the recording hint,
            // the tip popup is hidden two seconds later, and recording is finished with state 1.
            case 5: {
                activity.recordingHint.setVisibility(View.GONE);
                activity.tooLongHint.setVisibility(View.VISIBLE);
                activity.mainHandler.postDelayed(new HideTipRunnable(this), 2000L);
                activity.recordState = 1;
                activity.finishRecording();
                break;
            }
        }
        super.handleMessage(message);
    }
}
