/*
 * Handles a choice from the face dialog. Item 0 opens the camera, and item 1 starts a pick of any
 * image type under request code 2021. Any other index reports action 2, saves the avatar and hides
 * the mask.
 */
package com.garlara.secret.face;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class CusFaceChoiceListener implements DialogInterface.OnClickListener {

	private final CusFaceView view;

	CusFaceChoiceListener(CusFaceView view) {
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			view.openCamera();
		} else if (which == 1) {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			((Activity) view.context).startActivityForResult(intent, 2021);
		} else {
			if (view.moduleListener != null) {
				view.moduleListener.onAction(2);
			}
			view.saveAvatarChanged();
			view.hideMaskPanel();
		}
	}

}
