package com.garlara.secret.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video screen: a fresh recording is sent to the screen that asked for it or recorded again; a chat video shows its own controls. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

	@Before
	public void setUp() {
		User user = new User();
		user.setUserID("42");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		VideoPlayActivity.sendVideoMessgeLisenter = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private static VideoPlayActivity open(int type) {
		// The extras VideoRecorderActivity (type 2) and the chat (type 1) pass.
		Intent intent = new Intent().putExtra("videoType", type)
				.putExtra("videoPath", "/sdcard/v/clip.mp4").putExtra("imagePath", "/sdcard/v/clip.jpg");
		return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
	}

	@Test
	public void recordingIsSentOrRecordedAgain() {
		List<String> sent = new ArrayList<String>();
		VideoPlayActivity.sendVideoMessgeLisenter = (image, video) -> {
			sent.add(image);
			sent.add(video);
		};
		VideoPlayActivity preview = open(2);
		assertEquals(View.VISIBLE, preview.findViewById(R.id.rl_bottom).getVisibility());
		preview.findViewById(R.id.tv_send).performClick();
		assertEquals(List.of("/sdcard/v/clip.jpg", "/sdcard/v/clip.mp4"), sent);
		assertTrue(preview.isFinishing());

		VideoPlayActivity again = open(2);
		again.findViewById(R.id.tv_again_recording).performClick();
		assertEquals(VideoRecorderActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	@Test
	public void chatVideoShowsPlayAndMenuButNoSendBar() {
		VideoPlayActivity activity = open(1);
		assertEquals(View.GONE, activity.findViewById(R.id.rl_bottom).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_video_pause).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_video_operate).getVisibility());
		assertFalse(activity.isFinishing());
	}
}
