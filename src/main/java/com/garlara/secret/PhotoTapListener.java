/*
 * Tap handler for the album photo view that leaves detail mode when the activity is in it and
 * ignores taps otherwise.
 */
package com.garlara.secret;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {

	final AlbumScanActivity activity;

	PhotoTapListener(AlbumScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		if (activity.isDetailMode) {
			activity.exitDetailMode();
		}
	}

}
