/*
 * A click asks the activity's service to move the current photo, by its image id, into albumType;
 * ChangeResultCallback receives the result.
 */
package com.garlara.secret;

import android.view.View;

class AlbumModifyClickListener implements View.OnClickListener {
	final AlbumModifyActivity activity;

	AlbumModifyClickListener(AlbumModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.service.changeAlbum(activity.photo.getImageId(),activity.albumType, new ChangeResultCallback(this));
	}
}
