/*
 * Tap listener for the image scan screen's photo view; onViewTap has an empty body, so taps change
 * nothing.
 */
package com.garlara.secret;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class ImageScanTapListener implements PhotoViewAttacher.OnViewTapListener {
    final ImageScanActivity activity;

    ImageScanTapListener(ImageScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
    }
}
