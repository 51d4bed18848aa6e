/*
 * Tap on a pager page: returns the current secret under the extra secret with RESULT_OK, stops the
 * video and closes. With no current secret the tap does nothing.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PhotoShowInnerTapListener implements View.OnClickListener {

    final PhotoShowActivity.PhotoPagerAdapter inner;

    PhotoShowInnerTapListener(PhotoShowActivity.PhotoPagerAdapter inner) {
        this.inner = inner;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        // The activity is reached through the pager adapter this listener belongs to.
        if (null != this.inner.photoShowActivity.currentSecret) {
            data.putExtra("secret", this.inner.photoShowActivity.currentSecret);
            this.inner.photoShowActivity.setResult(Activity.RESULT_OK, data);
            this.inner.photoShowActivity.videoView.stop();
            this.inner.photoShowActivity.finish();
        }
    }
}
