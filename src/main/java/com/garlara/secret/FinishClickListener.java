/*
 * Closes DiaryPhotoScanActivity on any click of the view it is attached to.
 */
package com.garlara.secret;

import android.view.View;

class FinishClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }

    final DiaryPhotoScanActivity activity;

    FinishClickListener( DiaryPhotoScanActivity diaryphotoscanactivity)
    {
        activity = diaryphotoscanactivity;
    }
}
