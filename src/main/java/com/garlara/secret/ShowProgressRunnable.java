/*
 * Posted to the UI thread when compression starts. It shows DiaryAddActivity's progress dialog
 * only if the dialog exists, is not already showing and the activity is still alive.
 */
package com.garlara.secret;

import com.garlara.framework.base.ActivityUtils;

class ShowProgressRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        if (callback.activity.progressDialog != null && !callback.activity.progressDialog.isShowing() && ActivityUtils.isAlive(callback.activity.activity))
            callback.activity.progressDialog.show();
    }

    final DiaryVideoCompressCallback callback;

    ShowProgressRunnable( DiaryVideoCompressCallback diaryvideocompresscallback)
    {
        callback = diaryvideocompresscallback;
    }
}
