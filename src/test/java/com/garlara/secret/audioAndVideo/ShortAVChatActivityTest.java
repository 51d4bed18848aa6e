package com.garlara.secret.audioAndVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The short video chat opened from matching: without a call going on (the other side left) it closes at once. */
@RunWith(RobolectricTestRunner.class)
public class ShortAVChatActivityTest {

	@Before
	public void setUp() {
		User user = new User();
		user.setUserID("42");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void aChatWhosePeerHasLeftEndsWithANotice() {
		Intent intent = new Intent().putExtra("chatDuration", 30).putExtra("nvid", 9001L);
		ShortAVChatActivity activity = Robolectric.buildActivity(ShortAVChatActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("对方退出了聊天", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertTrue(!UserSession.isInAVChat);
	}
}
