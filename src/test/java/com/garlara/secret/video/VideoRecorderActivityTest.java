package com.garlara.secret.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.garlara.secret.R;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowToast;

/** The short video recorder opened from chat and diary: hold to record, a finished take goes on to be sent. */
@RunWith(RobolectricTestRunner.class)
public class VideoRecorderActivityTest {

	@Before
	public void setUp() {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		// A device encoder that passes the bytes through.
		ShadowMediaCodec.CodecConfig passThrough = new ShadowMediaCodec.CodecConfig(1 << 20, 1 << 20, (in, out) -> out.put(in));
		ShadowMediaCodec.addEncoder("audio/mp4a-latm", passThrough);
		ShadowMediaCodec.addEncoder("video/avc", passThrough);
	}

	@After
	public void tearDown() {
		ShadowCamera.clearCameraInfo();
		ShadowMediaCodec.clearCodecs();
	}

	private VideoRecorderActivity open() {
		VideoRecorderActivity activity = Robolectric.buildActivity(VideoRecorderActivity.class).setup().get();
		SurfaceView preview = (SurfaceView) activity.findViewById(R.id.sv_preview);
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		return activity;
	}

	private static void touch(View view, int action) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
	}

	@Test
	public void aShortTakeIsThrownAwayAndAHeldOneGoesOnToBeSent() throws Exception {
		VideoRecorderActivity activity = open();
		View record = activity.findViewById(R.id.tv_record);
		touch(record, MotionEvent.ACTION_DOWN);
		touch(record, MotionEvent.ACTION_UP);
		assertEquals("录制时间太短", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		touch(record, MotionEvent.ACTION_DOWN);
		// The camera hands the recorder its preview frames (NV21, at most 640x480 here) while the button is held.
		for (int i = 0; i < 11; i++) {
			activity.onPreviewFrame(new byte[640 * 480 * 3 / 2], null);
			Thread.sleep(VideoConstants.MIN_RECORD_SECONDS * 100L);
		}
		touch(record, MotionEvent.ACTION_UP);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertNotNull(ShadowToast.getTextOfLatestToast(), next);
		assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("videoType", 0));
		assertTrue(new File(next.getStringExtra("videoPath")).exists());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theProgressBarIsFullAgainAfterATake() {
		VideoRecorderActivity activity = open();
		VideoProgressView progress = (VideoProgressView) activity.findViewById(R.id.progress_view);
		int full = progress.right;
		View record = activity.findViewById(R.id.tv_record);
		touch(record, MotionEvent.ACTION_DOWN);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		touch(record, MotionEvent.ACTION_UP);
		assertEquals(0, progress.left);
		assertEquals(full, progress.right);
	}
}
