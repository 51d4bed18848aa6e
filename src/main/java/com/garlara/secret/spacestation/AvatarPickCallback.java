/*
 * Takes the bitmap picked on the station settings screen and starts uploading it as the avatar for
 * the current station's sid.
 */
package com.garlara.secret.spacestation;

import android.graphics.Bitmap;

import com.garlara.secret.executor.SmallImagePicker;

class AvatarPickCallback implements SmallImagePicker.OnBitmapPickedListener {
	final SpaceSettingActivity activity;
	AvatarPickCallback(SpaceSettingActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onBitmapPicked(Bitmap bitmap) {
		// A null bitmap is ignored, so no upload and no callback follow.
		if (bitmap != null) {
			activity.stationExecutor.uploadAvatar(activity.conversation.getSid(), bitmap, new AvatarUploadCallback(this));
		}
	}

}
