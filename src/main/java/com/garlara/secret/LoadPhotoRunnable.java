/*
 * Deferred task that sets the given PhotoView to FIT_END, aligning the image to the end edges, and
 * then loads the current secret's picture into it through ImageUtils.
 */
package com.garlara.secret;

import android.widget.ImageView;

import com.garlara.framework.util.ImageUtils;

import uk.co.senab.photoview.PhotoView;

class LoadPhotoRunnable implements Runnable {
    final PhotoWallShowActivity activity;
    final PhotoView view;

    LoadPhotoRunnable(PhotoWallShowActivity activity, PhotoView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.setScaleType(ImageView.ScaleType.FIT_END);
        ImageUtils.displayImage(activity.activity, this.activity.currentSecret.getPicture(), view);
    }
}
