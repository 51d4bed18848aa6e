package com.garlara.module.album;

import android.view.View;

/**
 * Closes the viewer when a still image page is tapped.
 */
class PhotoPagerBackListener implements View.OnClickListener {
	PhotoViewPagerActivity.PhotoPagerAdapter ad;
	PhotoPagerBackListener(PhotoViewPagerActivity.PhotoPagerAdapter adpter) {
		ad = adpter;
	}
	@Override
	public void onClick(View v) {
		ad.activity.finish();
	}
}
