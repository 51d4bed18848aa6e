package com.garlara.secret;

import android.graphics.Bitmap;

import com.garlara.secret.executor.SmallImagePicker;

/**
 * Shows the picked group picture and re-checks the publish button.
 */
class GroupSecondAvatarCallBack implements SmallImagePicker.OnBitmapPickedListener {
	final GroupCreateSecondActivity activity;

	GroupSecondAvatarCallBack(GroupCreateSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBitmapPicked(Bitmap bitmap) {
		if (bitmap != null) {
			activity.ivAvatar.setImageBitmap(bitmap);
		}
		activity.updatePublishState();
	}
}
