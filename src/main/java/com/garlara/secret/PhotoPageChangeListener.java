/*
 * Follows the pager in AlbumVideoPlayActivity. When a page is selected, its index and photo become
 * the activity's position and currentPhoto, and refreshStats is called. Scroll callbacks are
 * ignored.
 */
package com.garlara.secret;

import android.support.v4.view.ViewPager;

import com.garlara.secret.entity.UserPhoto;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final AlbumVideoPlayActivity activity;

    PhotoPageChangeListener(AlbumVideoPlayActivity albumVideoPlayActivity) {
        activity = albumVideoPlayActivity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int index) {
        activity.position = index;
        // index must lie within photos; otherwise get throws IndexOutOfBoundsException.
        activity.currentPhoto = (UserPhoto) activity.photos.get(index);
        activity.refreshStats();
    }
}
