/*
 * Finishes the photo viewer when its back button is clicked.
 */
package com.garlara.module.album;

import android.view.View;

class PhotoViewBackListener implements View.OnClickListener {
	PhotoViewPagerActivity activity;
	PhotoViewBackListener(PhotoViewPagerActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
        activity.finish();
    }
}
