/*
 * Receives a bitmap picked on a chat's settings screen and acts only when the network is
 * connected. It either shows the bitmap as the conversation avatar and calls updateAvatar, or,
 * when isSchConversation is true, saves it as a JPEG and uploads that file as the school badge.
 */
package com.garlara.secret;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.executor.SmallImagePicker;

class ChatBitmapCallback implements SmallImagePicker.OnBitmapPickedListener {

	final ChatSettingActivity activity;

	ChatBitmapCallback(ChatSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBitmapPicked(Bitmap picked) {
		if (activity.loadNetworkConnected()) {
			if (!activity.conversation.isSchConversation()) { // 非校园
				// Update user avatar
				BitmapDrawable bd = new BitmapDrawable(picked);
				activity.avatarImage.setImageDrawable(bd);
				// The drawable is set before the null check, so a null pick still reaches the
				// image view; only a non-null bitmap leads to updateAvatar.
				if (picked != null) {
					activity.updateAvatar();
				}
			} else { // 校园
				if (picked != null) {
					String filePath = MediaFileUtils.saveBitmapAsJpeg(picked);
					if (filePath != null) {
						// The bitmap is recycled only after the JPEG is written, because the
						// upload works from the file path.
						picked.recycle();
						activity.uploadSchoolBadge(filePath);
					} else {
						// A null path means the save failed, so nothing is uploaded and a toast
						// asks the user to retry.
						activity.showToast("上传失败！请重试 ");
					}
				}
			}
		}
	}
}
