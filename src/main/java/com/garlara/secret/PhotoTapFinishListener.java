/*
 * Tapping a photo in the album pager finishes the viewer activity; the tap coordinates are
 * ignored.
 */
package com.garlara.secret;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapFinishListener implements PhotoViewAttacher.OnViewTapListener {
    final AlbumActivity.PhotoPagerAdapter viewer;

    PhotoTapFinishListener(AlbumActivity.PhotoPagerAdapter viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        viewer.activity.finish();
    }
}
