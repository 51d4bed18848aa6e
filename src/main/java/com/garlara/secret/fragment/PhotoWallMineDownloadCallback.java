/*
 * Download callback for a tapped photo-wall item. Once the file arrives, it opens the photo viewer
 * at the tapped position with the listener's list.
 */
package com.garlara.secret.fragment;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class PhotoWallMineDownloadCallback extends AjaxCallBack {

	final PhotoWallMineFragment.PhotoWallItemClickListener listener;
	final int position;

	PhotoWallMineDownloadCallback(PhotoWallMineFragment.PhotoWallItemClickListener listener, int position) {
		super();
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void onSuccess(Object t) {
		onFileDownloaded((File) t);
	}

	@Override
	public void onLoading(long count, long current) {
		// Only passes the progress on to the base class.
		super.onLoading(count, current);
	}

	public void onFileDownloaded(File file) {
		// The base class's success handling runs before the viewer opens.
		super.onSuccess(file);

		listener.fragment.openPhotoShow(position, listener.secrets);
	}
}
