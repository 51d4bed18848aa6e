package com.garlara.secret.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;

import com.garlara.secret.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A diary or chat video: it waits paused, the pause sign plays it and a tap pauses; a chat video closes with its own button. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayFitActivityTest {

	private static VideoPlayFitActivity open(int type) {
		// The extras DiaryAdapter (type 1) and ChatAdapter (type 2) pass.
		Intent intent = new Intent().putExtra("videoType", type).putExtra("videoPath", "/sdcard/v/d.mp4")
				.putExtra("imagePath", "/sdcard/v/d.jpg").putExtra("from", 1);
		return Robolectric.buildActivity(VideoPlayFitActivity.class, intent).setup().get();
	}

	@Test
	public void diaryVideoPlaysAndPausesAndAChatVideoCloses() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/v/d.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
		VideoPlayFitActivity diary = open(1);
		TextureView texture = (TextureView) diary.findViewById(R.id.textureView);
		// The system hands the screen its drawing surface.
		texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
		View pause = diary.findViewById(R.id.iv_video_pause);
		assertEquals(View.VISIBLE, pause.getVisibility());
		pause.performClick();
		assertEquals(View.GONE, pause.getVisibility());
		texture.performClick();
		assertEquals(View.VISIBLE, pause.getVisibility());

		VideoPlayFitActivity chat = open(2);
		assertEquals(View.GONE, chat.findViewById(R.id.rl_top).getVisibility());
		View close = chat.findViewById(R.id.iv_close);
		assertEquals(View.VISIBLE, close.getVisibility());
		close.performClick();
		assertTrue(chat.isFinishing());
	}
}
