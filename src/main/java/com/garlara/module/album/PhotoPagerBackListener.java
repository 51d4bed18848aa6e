/*
 * Closes the pager activity when an image page is tapped, reaching the activity through the
 * adapter's activity field.
 */
package com.garlara.module.album;

import android.view.View;

class PhotoPagerBackListener implements View.OnClickListener {
	PhotoViewPagerActivity.PhotoPagerAdapter adapter;
	PhotoPagerBackListener(PhotoViewPagerActivity.PhotoPagerAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		adapter.activity.finish();
	}
}
