package com.garlara.secret.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.view.TextureView;
import android.view.View;

import com.garlara.secret.R;
import com.garlara.secret.api.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Playing a file from the phone (diary, album, upload): only a video opens; it waits paused, a tap plays it and the next pauses. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerLocalActivityTest {

	private static VideoPlayerLocalActivity open(String path) {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openLocalVideoPlayer(caller, path);
		return Robolectric.buildActivity(VideoPlayerLocalActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
	}

	@Test
	public void onlyAVideoPlaysAndATapPausesIt() {
		ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("/sdcard/a.mp3"),
				MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "audio/mpeg");
		VideoPlayerLocalActivity song = open("/sdcard/a.mp3");
		assertEquals("无法播放该文件", ShadowToast.getTextOfLatestToast());
		assertTrue(song.isFinishing());

		ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("/sdcard/b.mp4"),
				MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "video/mp4");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/b.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
		VideoPlayerLocalActivity activity = open("/sdcard/b.mp4");
		assertFalse(activity.isFinishing());
		TextureView texture = (TextureView) activity.findViewById(R.id.textureView);
		// The system hands the screen its drawing surface; without autoPlay the clip waits paused.
		texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
		View pause = activity.findViewById(R.id.iv_video_pause);
		assertEquals(View.VISIBLE, pause.getVisibility());
		// The pause sign takes no taps of its own: a tap on it reaches the video, which plays, then pauses.
		texture.performClick();
		assertEquals(View.GONE, pause.getVisibility());
		texture.performClick();
		assertEquals(View.VISIBLE, pause.getVisibility());

		activity.findViewById(R.id.iv_video_back).performClick();
		assertTrue(activity.isFinishing());
	}
}
