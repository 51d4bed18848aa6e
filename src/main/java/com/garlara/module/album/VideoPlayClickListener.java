/*
 * Opens the local video player for one photo entry when clicked. The entry's path goes in the
 * "videoPath" extra and true goes in "autoPlay". The player is started from the pager activity
 * held by the adapter.
 */
package com.garlara.module.album;

import android.content.Intent;
import android.view.View;

import com.garlara.module.album.model.Photo;
import com.garlara.secret.video.VideoPlayerLocalActivity;

class VideoPlayClickListener implements View.OnClickListener {
	PhotoViewPagerActivity.PhotoPagerAdapter adapter;
	Photo photo;
	VideoPlayClickListener(PhotoViewPagerActivity.PhotoPagerAdapter adapter,Photo photo) {
		this.adapter = adapter;
		this.photo = photo;
	}
	@Override
	public void onClick(View v) {
		Intent playerIntent = new Intent(adapter.activity,
				VideoPlayerLocalActivity.class);
		// Passes getPath as the video path.
		playerIntent.putExtra("videoPath", photo.getPath());
		// With autoPlay set to true, the player is asked to start playback as soon as it opens.
		playerIntent.putExtra("autoPlay", true);
		adapter.activity.startActivity(playerIntent);
	}
}
