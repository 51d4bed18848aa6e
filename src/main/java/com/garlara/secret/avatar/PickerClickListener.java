/*
 * Handles the choice made in AvatarPanel's avatar options dialog: position 0 starts the camera, 1
 * asks for an image through ACTION_GET_CONTENT, and any other position keeps the existing new
 * avatar, marking it changed and saving the diary's state.
 */
package com.garlara.secret.avatar;

import android.content.DialogInterface;
import android.content.Intent;

class PickerClickListener implements DialogInterface.OnClickListener {

	final AvatarPanel panel;

	PickerClickListener(AvatarPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(DialogInterface dialog, int position) {
		if (position == 0) {
			panel.openCamera();
		} else if (position == 1) {
			Intent getImage = new Intent();
			getImage.setType("image/*");
			getImage.setAction(Intent.ACTION_GET_CONTENT);
			// 2021: the panel's pick-image request code
			panel.activity.startActivityForResult(getImage, 2021);
		} else {
			// This path neither hides the panel nor sets a bitmap, so getAvatarBitmap keeps
			// returning whatever it held before.
			panel.avatarChanged = true;
			panel.highlightView(panel.newAvatarImage);
			if (panel.listener != null) {
				panel.listener.onAction(AvatarPanel.TYPE_NEW_AVATAR);
			}
			panel.saveAvatarChange();
		}
	}
}
