/*
 * Pauses ImageLoaderHelper loading while the photo list is moving and resumes it once scrolling
 * stops, so images are not fetched for rows that scroll past.
 */
package com.garlara.module.album;

import android.widget.AbsListView;

import com.garlara.module.album.image.ImageLoaderHelper;

class PhotoScrollListener implements AbsListView.OnScrollListener {
	PhotoFragment fragment;
	PhotoScrollListener(PhotoFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Both touch scrolling and flinging count as moving; only the idle state restarts loading.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			ImageLoaderHelper.resumeLoading();
		} 
		else {
			ImageLoaderHelper.pauseLoading();
		}
	}

	/**
	 * Scroll positions are not needed here, because only state changes drive loading.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {		
	}
}
