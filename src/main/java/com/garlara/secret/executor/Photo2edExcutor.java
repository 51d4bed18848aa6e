package com.garlara.secret.executor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * The second picture picker of a screen (LargeImagePicker, with its own request codes), under the
 * names the screens use: selectAvatarPicture shows the source choice and onActivityResult hands the
 * cropped picture to the callback.
 */
public class Photo2edExcutor extends LargeImagePicker {

	public interface ResultCallBack {
		void onCropFinished(Bitmap avatarBitmap);
	}

	public Photo2edExcutor(Activity activity) {
		super(activity);
	}

	public void selectAvatarPicture() {
		showSourceDialog();
	}

	public Bitmap getAvatarBitmap() {
		return getBitmap();
	}

	public void onActivityResult(int requestCode, Intent data, final ResultCallBack callBack) {
		handleResult(requestCode, data, new LargeImagePicker.OnBitmapPickedListener() {
			@Override
			public void onBitmapPicked(Bitmap bitmap) {
				if (callBack != null) {
					callBack.onCropFinished(bitmap);
				}
			}
		});
	}
}
