/*
 * When a photo grid item is tapped, opens DiaryPhotoScanActivity at that position with the diary's
 * media list.
 */
package com.garlara.secret;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class DiaryDetailPhotoClickListener implements AdapterView.OnItemClickListener {
	DiaryDetailPhotoClickListener(DiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only a diary with a non-null photo list and a content type below 2 opens the viewer;
		// otherwise the tap is ignored.
		if (activity.diary != null && activity.diary.getPhotos() != null
				&& activity.diary.getContentType() < 2) {
			Intent intent = new Intent(activity.activity, DiaryPhotoScanActivity.class);
			intent.putExtra("list", (Serializable) activity.mediaList);
			intent.putExtra("position", position);
			activity.activity.startActivity(intent);
		}
	}
	
	final DiaryDetailActivity activity;
}
