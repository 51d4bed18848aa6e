package com.garlara.secret;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.entity.UserPhoto;

import uk.co.senab.photoview.PhotoView;

class PhotoLoadRunnable implements Runnable {

	final AlbumScanActivity activity;

	final UserPhoto photo;

	final PhotoView view;

	PhotoLoadRunnable(AlbumScanActivity activity, UserPhoto photo, PhotoView view) {
		this.activity = activity;
		this.photo = photo;
		this.view = view;
	}

	@Override
	public void run() {
		// Loads the photo's image into the given view.
		ImageUtils.displayImage2(activity.activity3, photo.getImgUrl(), view);
	}

}
