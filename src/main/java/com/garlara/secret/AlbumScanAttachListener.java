package com.garlara.secret;

import android.view.View;

/**
 * Once the pager is on screen the current page's video plays and its neighbours pause; when it
 * leaves the window every video pauses.
 */
class AlbumScanAttachListener implements View.OnAttachStateChangeListener {
	final AlbumScanActivity activity;

	AlbumScanAttachListener(AlbumScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewAttachedToWindow(View v) {
		if (activity.photoPagerAdapter != null) {
			activity.photoPagerAdapter.playAround(activity.currentPosition);
		}
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		if (activity.photoPagerAdapter != null) {
			activity.photoPagerAdapter.pauseAllVideos();
		}
	}
}
