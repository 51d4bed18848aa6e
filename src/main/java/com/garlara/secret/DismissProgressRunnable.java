/*
 * Posted to the UI thread when compression finishes. It dismisses DiaryAddActivity's progress
 * dialog only if the dialog exists, is showing and ActivityUtils.isAlive reports the activity
 * alive.
 */
package com.garlara.secret;

import com.garlara.framework.base.ActivityUtils;

class DismissProgressRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        if (callback.activity.progressDialog != null && callback.activity.progressDialog.isShowing() && ActivityUtils.isAlive(callback.activity.activity))
            callback.activity.progressDialog.dismiss();
    }

    final DiaryVideoCompressCallback callback;

    DismissProgressRunnable( DiaryVideoCompressCallback diaryvideocompresscallback)
    {
        callback = diaryvideocompresscallback;
    }
}
