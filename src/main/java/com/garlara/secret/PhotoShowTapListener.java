/*
 * Tap on the zoomable photo: returns the current secret under the extra secret with RESULT_OK,
 * stops video playback and closes. It does nothing when no secret is current, and the tap
 * coordinates are ignored.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoShowTapListener implements PhotoViewAttacher.OnViewTapListener {

    final PhotoShowActivity photoShowActivity;

    PhotoShowTapListener(PhotoShowActivity activity) {
        this.photoShowActivity = activity;
    }

    @Override
    public void onViewTap(View view, float v, float v2) {
        Intent data = new Intent();
        if (null != photoShowActivity.currentSecret) {
            data.putExtra("secret", photoShowActivity.currentSecret);
            photoShowActivity.setResult(Activity.RESULT_OK, data);
            photoShowActivity.videoView.stop();
            photoShowActivity.finish();
        }
    }
}
