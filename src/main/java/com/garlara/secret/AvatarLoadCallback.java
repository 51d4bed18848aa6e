/*
 * Receives the bitmap chosen through SmallImagePicker and shows it in the user-centre avatar view.
 * UserCenterActivity.submit is called only when the bitmap is non-null.
 */
package com.garlara.secret;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.garlara.secret.executor.SmallImagePicker;

class AvatarLoadCallback implements
		SmallImagePicker.OnBitmapPickedListener {

	final UserCenterActivity activity;

	AvatarLoadCallback(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBitmapPicked(Bitmap mBitmap) {
		BitmapDrawable bd = new BitmapDrawable(mBitmap);
		activity.ivAvatar.setImageDrawable(bd);
		if (mBitmap != null)
			activity.submit();
	}

}
