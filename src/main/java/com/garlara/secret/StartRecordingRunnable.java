/*
 * Starts an audio recording in DiaryAddActivity. It sets recordingState to 1, swaps the tab layout
 * for the timer layout, and resets the second counter that RecordingTimerTask increments. It then
 * stamps the start time and builds the output path from the record directory plus a file name for
 * the current user before starting.
 */
package com.garlara.secret;

import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;

 class StartRecordingRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        activity.recordingState = 1;
        activity.hide(activity.tabLayout);
        activity.show(activity.timerLayout);
        activity.startRecordAnim();
        activity.recordSeconds = 0;
        activity.recordStartTime = System.currentTimeMillis();
        String s = MediaFileUtils.getRecordDir();
        activity.recordPath = s + activity.soundRecorder.createFileName(UserSession.getCurrentUserId());
        activity.startRecording(activity.recordPath);
    }

    final DiaryAddActivity activity;

    StartRecordingRunnable( DiaryAddActivity diaryaddactivity)
    {
        activity = diaryaddactivity;
    }
}
