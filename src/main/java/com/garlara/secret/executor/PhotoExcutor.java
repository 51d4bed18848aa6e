package com.garlara.secret.executor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * Picks a picture from the camera or the gallery and crops it (SmallImagePicker), under the names
 * the screens use: selectAvatarPicture shows the source choice, onActivityResult takes the
 * activity's result, and getAvatarBitmap is the last cropped picture.
 */
public class PhotoExcutor extends SmallImagePicker {

	public interface ResultCallBack {
		void onCropFinished(Bitmap avatarBitmap);
	}

	public PhotoExcutor(Activity activity) {
		super(activity);
	}

	public void selectAvatarPicture() {
		showSourceDialog();
	}

	public Bitmap getAvatarBitmap() {
		return getBitmap();
	}

	/** The size of the cropped picture. */
	public void setOutputX(int outputX) {
		setMaxWidth(outputX);
	}

	public void setOutputY(int outputY) {
		setMaxHeight(outputY);
	}

	/** The callback gets the cropped picture; the activity passes only results with RESULT_OK. */
	public void onActivityResult(int requestCode, Intent data, final ResultCallBack callBack) {
		handleResult(requestCode, data, new SmallImagePicker.OnBitmapPickedListener() {
			@Override
			public void onBitmapPicked(Bitmap bitmap) {
				if (callBack != null) {
					callBack.onCropFinished(bitmap);
				}
			}
		});
	}
}
