/*
 * Tracks page changes in the photo wall: selecting a page logs the position, stores it and shows
 * that page, and settling pauses video and stops music.
 */
package com.garlara.secret;

import android.support.v4.view.ViewPager;

class PhotoWallPageChangeListener implements ViewPager.OnPageChangeListener {

    final PhotoWallShowActivity photoWallShowActivity;

    PhotoWallPageChangeListener(PhotoWallShowActivity activity) {
        this.photoWallShowActivity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        photoWallShowActivity.logMessage("onPageSelected + position= " + position);
        // The position is saved before showPage, so the page logic sees the new index.
        this.photoWallShowActivity.currentPosition = position;
        photoWallShowActivity.showPage(position);
    }

    @Override
    public void onPageScrolled(int arg0, float v, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            // Settling comes first, so playback stops before the next page appears.
            case ViewPager.SCROLL_STATE_SETTLING:
                // Each player is null-checked on its own, so a missing one does not block stopping
                // the other.
                if (photoWallShowActivity.playView != null) {
                    photoWallShowActivity.playView.pause();
                }
                if (photoWallShowActivity.musicPlayer != null) {
                    photoWallShowActivity.musicPlayer.stopMusic();
                }
                break;
        }
    }
}
