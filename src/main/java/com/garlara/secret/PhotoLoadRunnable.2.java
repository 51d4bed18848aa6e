package com.garlara.secret;

import android.widget.ImageView;

import com.garlara.framework.util.ImageUtils;

import uk.co.senab.photoview.PhotoView;

/**
 * Posted to run later on the photo view; sets the scale type before loading so the image is laid
 * out with FIT_END.
 */
class PhotoLoadRunnable implements Runnable {
    final AlbumScanActivity activity;
    final PhotoView photoView;

    PhotoLoadRunnable(AlbumScanActivity activity, PhotoView photoView) {
        this.activity = activity;
        this.photoView = photoView;
    }

    @Override
    public void run() {
        this.photoView.setScaleType(ImageView.ScaleType.FIT_END);
        // Reads currentPhoto at run time, so it must be set before this runs.
        ImageUtils.displayImage2(this.activity.activity3, this.activity.currentPhoto.getImgUrl(), this.photoView);
    }
}
