package com.garlara.secret;

import android.graphics.Bitmap;

import com.garlara.secret.executor.SmallImagePicker;

/**
 * Shows the picked group picture and re-checks the confirm button.
 */
class GroupAvatarBitmapCallBack implements SmallImagePicker.OnBitmapPickedListener {
	final GroupCreateActivity activity;

	GroupAvatarBitmapCallBack(GroupCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBitmapPicked(Bitmap bitmap) {
		if (bitmap != null) {
			activity.avatarView.setImageBitmap(bitmap);
			activity.settingText.setText("更换图片");
		}
		activity.updateNextButton();
	}
}
