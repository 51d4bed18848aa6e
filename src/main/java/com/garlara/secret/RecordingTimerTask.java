/*
 * Advances DiaryAddActivity's recording counter on each Timer run and hands UI work to uiHandler
 * by message, since the task runs off the UI thread.
 */
package com.garlara.secret;

import com.garlara.secret.api.UserSession;

import java.util.TimerTask;

 class RecordingTimerTask extends TimerTask
{

    @Override
    public void run()
    {
        activity.recordSeconds = activity.recordSeconds + 1;
        // Past the limit the count is clamped back: with a 60 second limit, the 61st tick stores
        // 60 and sends message 1 instead of a progress update.
        if (activity.recordSeconds > UserSession.timeoutSeconds)
        {
            activity.recordSeconds = UserSession.timeoutSeconds;
            activity.uiHandler.sendEmptyMessage(1);
            return;
        } else
        {
            activity.uiHandler.sendEmptyMessage(2);
            return;
        }
    }

    final DiaryAddActivity activity;

    RecordingTimerTask( DiaryAddActivity diaryaddactivity)
    {
        super();
        activity = diaryaddactivity;
    }
}
