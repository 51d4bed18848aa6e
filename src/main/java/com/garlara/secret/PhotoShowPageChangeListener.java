/*
 * Keeps the photo viewer in step with its pager: selecting a page records the position and shows
 * that secret, and settling pauses any video.
 */
package com.garlara.secret;

import android.support.v4.view.ViewPager;

class PhotoShowPageChangeListener implements ViewPager.OnPageChangeListener {

    final PhotoShowActivity photoShowActivity;

    PhotoShowPageChangeListener(PhotoShowActivity activity) {
        this.photoShowActivity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // currentPosition is stored before showSecretAt runs, so code that reads it during display
        // sees the new page.
        this.photoShowActivity.currentPosition = position;
        this.photoShowActivity.showSecretAt(position);
    }

    @Override
    public void onPageScrolled(int arg0, float v, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Settling comes just before a page change.
        switch (state) {
            case ViewPager.SCROLL_STATE_SETTLING:
                if (photoShowActivity.videoView != null) {
                    photoShowActivity.videoView.pause();
                }
                break;
        }
    }
}
