/*
 * Download callback for a tapped photo-wall item. Once the file arrives, it starts the photo show
 * at the tapped position with the handler's list.
 */
package com.garlara.secret.fragment;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class PhotoWallOtherDownloadCallback extends AjaxCallBack {

	final PhotoWallOtherFragment.PhotoWallOtherItemHandler listener;
	final int position;

	PhotoWallOtherDownloadCallback(PhotoWallOtherFragment.PhotoWallOtherItemHandler listener, int position) {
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
		// The base class's success handling runs before the photo show starts.
		super.onSuccess(file);

		listener.fragment.startPhotoShow(position, listener.secrets);
	}

}
