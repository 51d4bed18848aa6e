/*
 * Receives the cropped avatar bitmap, logs whether it is null, and uploads it only when a bitmap
 * is present, so a null result uploads nothing.
 */
package com.garlara.secret;

import android.graphics.Bitmap;

import com.garlara.secret.executor.SmallImagePicker;

class FrontCropCallback implements SmallImagePicker.OnBitmapPickedListener {
	final FrontActivity activity;

	FrontCropCallback(FrontActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBitmapPicked(Bitmap image) {
		activity.logMessage("onCropFinished  " + (image == null));
		if (image != null) {
			activity.uploadAvatar(image);
		}
	}
}
