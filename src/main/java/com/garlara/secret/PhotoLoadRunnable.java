/*
 * Loads a photo URL into a PhotoView through ImageUtils. With the three-argument constructor it
 * loads the fixed UserPhoto given at construction. With the two-argument constructor it loads
 * whichever currentPhoto the activity holds when the task runs.
 */
package com.garlara.secret;

import android.widget.ImageView;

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

	/**
	 * Reads currentPhoto at run time and lays the image out with FIT_END.
	 */
	PhotoLoadRunnable(AlbumScanActivity activity, PhotoView view) {
		this(activity, null, view);
	}

	@Override
	public void run() {
		// A null photo takes this path, so passing null to the three-argument constructor behaves
		// like the two-argument one.
		if (photo == null) {
			view.setScaleType(ImageView.ScaleType.FIT_END);
			ImageUtils.displayImage(activity.activity3, activity.currentPhoto.getImgUrl(), view);
			return;
		}
		ImageUtils.displayImage(activity.activity3, photo.getImgUrl(), view);
	}

}
