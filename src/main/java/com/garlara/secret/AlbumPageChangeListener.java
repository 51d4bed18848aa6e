/*
 * Keeps an album activity's selected photo in step with the pager. On each page selection it
 * stores the index, looks up the matching photo and asks the activity to redraw its photo details.
 */
package com.garlara.secret;

import android.util.Log;

class AlbumPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final AlbumScanActivity activity;

    AlbumPageChangeListener(AlbumScanActivity albumScanActivity) {
        activity = albumScanActivity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        Log.e("AlbumScan", "onPageSelected i=" + i);
        // The index is stored before the lookup, so refreshPhotoInfo sees the position and the
        // photo updated together.
        activity.currentPosition = i;
        activity.currentPhoto = activity.photos.get(activity.currentPosition);
        activity.refreshPhotoInfo();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
