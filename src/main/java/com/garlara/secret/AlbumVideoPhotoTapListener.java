/*
 * Handles a tap on the photo: in comment mode it restores the activity's layout, and otherwise it
 * does nothing.
 */
package com.garlara.secret;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class AlbumVideoPhotoTapListener implements PhotoViewAttacher.OnViewTapListener {
    final AlbumVideoPlayActivity activity;

    AlbumVideoPhotoTapListener(AlbumVideoPlayActivity albumVideoPlayActivity) {
        activity = albumVideoPlayActivity;
    }

    @Override
    public void onViewTap(View view, float v, float v1) {
        // The tap coordinates are ignored; only the mode flag decides.
        if (activity.isCommentMode) {
            activity.restoreLayout();
        }
    }
}
