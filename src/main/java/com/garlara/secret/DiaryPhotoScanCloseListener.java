/*
 * Click handler that closes the diary photo viewer by finishing the activity that owns the pager
 * adapter.
 */
package com.garlara.secret;

import android.view.View;

class DiaryPhotoScanCloseListener implements View.OnClickListener {

    DiaryPhotoScanCloseListener(DiaryPhotoScanActivity.PhotoPagerAdapter activityhelper) {
        super();
        activity = activityhelper;
    }

    public void onClick(View view) {
        activity.owner.finish();
    }

    /**
     * Adapter whose owner is finished when the click arrives.
     */
    final DiaryPhotoScanActivity.PhotoPagerAdapter activity;
}
