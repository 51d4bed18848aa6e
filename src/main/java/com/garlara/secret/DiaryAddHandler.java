/*
 * Runs on the thread whose Looper it was created with and turns RecordingTimerTask's messages into
 * UI work on DiaryAddActivity.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

import com.garlara.secret.api.UserSession;

// 1: recording time is up, 2: update the recording progress
 class DiaryAddHandler extends Handler
{

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
        case 1:
            // Timeout: recording is stopped first, then added.
            activity.stopRecording();
            activity.addRecording();
            break;
        case 2:
            // Progress is the share of the limit used, with integer division: 15 of 60 seconds
            // gives 25.
            int i = (activity.recordSeconds * 100) / UserSession.timeoutSeconds;
            activity.progressBar.setProgress(i);
            activity.secondText.setText("(" + activity.recordSeconds + "\u79D2)");
            break;
        default:
            break;
        }
    }

    final DiaryAddActivity activity;

    DiaryAddHandler( DiaryAddActivity diaryaddactivity)
    {
        super();
        activity = diaryaddactivity;
    }
}
