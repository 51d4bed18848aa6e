/*
 * Handles SmallImagePicker's source dialog: index 0 starts the camera, and any other index opens
 * the gallery.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

class SmallImageSourceDialogListener implements DialogInterface.OnClickListener {

	final SmallImagePicker picker;

	SmallImageSourceDialogListener(SmallImagePicker picker) {
        this.picker = picker;
    }

    @Override
	public void onClick(DialogInterface dialog,
			int which) {
		if (which == 0) {
			picker.openCamera();
		} else {
			picker.openGallery();
		}
	}

}
